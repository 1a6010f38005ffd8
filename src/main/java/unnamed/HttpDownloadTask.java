/*
 * Runs one step of an HTTP download into an auxiliary cache, chosen by mode: 0 detaches and
 * releases the cache writer, 1 inspects the response status and opens a writer at the right
 * offset, and any other mode reads one chunk and hands it to the writer. After a successful
 * response check, and after each chunk read, a new mode 2 task is posted to client.d, so reading
 * continues as a chain of posted tasks until end of stream or a failed read. The cache fields g,
 * h, i and j are read and written under the lock cache.f, while the actual storage writes are
 * posted to the writer's own handler d.
 */
package unnamed;

import java.util.regex.Pattern;

public final class HttpDownloadTask implements Runnable {
    public final int mode;
    public final com.elvovia.ad.internal.http.client.a client;

    public HttpDownloadTask(com.elvovia.ad.internal.http.client.a client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    // Handles the HTTP response status and prepares the cache writer accordingly
    private final void handleResponse() {
        com.elvovia.ad.internal.http.client.a client = this.client;
        // The result holder carries a success flag a, an error b and a value c, which here is the
        // status code; on failure the error goes to client.a and nothing else happens.
        com.elvovia.ad.internal.util.b result = client.f.d();
        if (!result.a) {
            client.a(result.b);
            return;
        }
        int statusCode = (Integer) result.c;
        // For a 206 response, the Content-Range header must yield a start, an end and a total
        // length before a writer can be opened at the start offset.
        if (statusCode == 206) {
            com.elvovia.ad.internal.http.connection.a connection = client.f;
            connection.getClass();
            String contentRange = null;
            try {
                // If reading the header throws, contentRange stays null and the range checks below
                // decide the outcome.
                contentRange = connection.a.getHeaderField("Content-Range");
            } catch (Throwable e) {
                // header unavailable
            }
            Pattern rangePattern = com.elvovia.ad.internal.http.client.b.a;
            // The third argument picks the capture group, 1 for the start and 2 for the end; a
            // negative result is treated as a missing value and ends in a specific error.
            int start = com.elvovia.ad.internal.http.client.b.a(contentRange, rangePattern, 1);
            com.elvovia.ad.internal.l error;
            if (start < 0) {
                error = new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_START_POSITION_UNAVAILABLE_FOR_206,
                        null, null);
            } else {
                int end = com.elvovia.ad.internal.http.client.b.a(contentRange, rangePattern, 2);
                if (end < 0) {
                    error = new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_END_POSITION_UNAVAILABLE_FOR_206,
                            null, null);
                } else {
                    int totalLength = com.elvovia.ad.internal.http.client.b.a(contentRange, com.elvovia.ad.internal.http.client.b.b, 1);
                    if (totalLength >= 0) {
                        com.elvovia.ad.internal.http.auxcache.i cache = client.b;
                        com.elvovia.ad.internal.l cacheError = null;
                        synchronized (cache.f) {
                            // If the cache holds fewer bytes (i) than the server's start offset,
                            // appending this body would leave a gap, so the response is refused;
                            // for example, i of 50 with a start of 100 fails.
                            if (cache.i < start) {
                                cacheError = new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.AUXILIARY_RESOURCE_CACHE_DISCONTINUOUS_RESPONSE_DATA,
                                        null, null);
                            }
                        }
                        if (cacheError != null) {
                            cache.b(cacheError);
                        } else {
                            // Opens a writer at the start offset; cache.h is replaced only when
                            // this succeeds.
                            com.elvovia.ad.internal.util.b writerResult = cache.b.a(start, cache);
                            if (!writerResult.a) {
                                cache.c(writerResult.b);
                            } else {
                                synchronized (cache.f) {
                                    cache.h = (com.elvovia.ad.internal.storage.h) writerResult.c;
                                    // j records whether this range reaches the last byte: with end
                                    // 199 and total 200, 199 + 1 equals 200 and j becomes true;
                                    // with total 1000 it stays false.
                                    cache.j = end + 1 == totalLength;
                                }
                            }
                        }
                        // Posted on both the success path and the cache-error path, so a mode 2
                        // read step always follows a 206 that has a complete range.
                        client.d.post(new HttpDownloadTask(client, 2));
                        return;
                    }
                    error = new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_206,
                            null, null);
                }
            }
            // A missing start, end or total ends up here and fails the download through client.a.
            client.a(error);
        } else {
            // 416 is handled further below; every other status is classed by its hundreds digit,
            // for example 204 / 100 = 2.
            if (statusCode != 416) {
                int statusClass = statusCode / 100;
                if (statusClass == 2) {
                    com.elvovia.ad.internal.http.auxcache.i cache = client.b;
                    // A full 2xx body is written from offset 0, and j is set to true at once
                    // because the body runs to the end of the resource.
                    com.elvovia.ad.internal.util.b writerResult = cache.b.a(0, cache);
                    if (!writerResult.a) {
                        cache.c(writerResult.b);
                    } else {
                        synchronized (cache.f) {
                            cache.h = (com.elvovia.ad.internal.storage.h) writerResult.c;
                            cache.j = true;
                        }
                    }
                    client.d.post(new HttpDownloadTask(client, 2));
                    return;
                }
                // The 3xx, 4xx and 5xx classes each get their own error; any other class, such as
                // 1 for 1xx, gets the generic unexpected-code error.
                client.a(statusClass == 3
                        ? new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_3XX,
                        null, null)
                        : statusClass == 4
                        ? new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_4XX,
                        null, null)
                        : statusClass == 5
                        ? new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_5XX,
                        null, null)
                        : new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE,
                        null, null));
                return;
            }
            com.elvovia.ad.internal.http.connection.a connection = client.f;
            connection.getClass();
            String contentRange = null;
            try {
                contentRange = connection.a.getHeaderField("Content-Range");
            } catch (Throwable e) {
                // header unavailable
            }
            // For a 416 response, only the total length in the header is used, to check whether
            // the cached data is already complete.
            int totalLength = com.elvovia.ad.internal.http.client.b.a(contentRange, com.elvovia.ad.internal.http.client.b.b, 1);
            if (totalLength < 0) {
                client.a(new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_416,
                        null, null));
            } else {
                com.elvovia.ad.internal.http.auxcache.i cache = client.b;
                boolean sizeMatches;
                synchronized (cache.f) {
                    // A cached size equal to the server's total marks the file as whole, so j is
                    // set and the download finishes without reading a body; otherwise the size
                    // mismatch is reported to the cache.
                    sizeMatches = cache.i == totalLength;
                    if (sizeMatches) {
                        cache.j = true;
                    }
                }
                if (!sizeMatches) {
                    cache.c(new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.AUXILIARY_RESOURCE_CACHE_RANGE_RESPONSE_ERROR_MISMATCH_DOWNLOADED_FILE_SIZE,
                            null, null));
                }
                // Finishing runs in both outcomes of the size check, in the same order as at end
                // of stream in the read step: cache.a first, then client.b.
                client.b.a();
                client.b();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                com.elvovia.ad.internal.http.client.a client = this.client;
                com.elvovia.ad.internal.http.auxcache.i cache = client.b;
                com.elvovia.ad.internal.storage.h writer;
                // Clearing g and detaching h under the lock means a read step that runs later
                // finds no writer and reports it instead of writing.
                synchronized (cache.f) {
                    cache.g = null;
                    writer = cache.h;
                    cache.h = null;
                }
                // The detached writer gets a storage.g task posted to its handler d; if no writer
                // was attached, only cache.d and client.b run.
                if (writer != null) {
                    writer.d.post(new com.elvovia.ad.internal.storage.g(writer));
                }
                cache.d();
                client.b();
                return;
            }
            case 1:
                handleResponse();
                return;
            default: {
                com.elvovia.ad.internal.http.client.a client = this.client;
                // A new buffer is made for each step because the filled one is handed to the
                // writer's handler and written later; reusing one buffer would let the next read
                // overwrite bytes that have not been written yet.
                byte[] buffer = new byte[8192];
                com.elvovia.ad.internal.util.b result = client.f.a(buffer);
                if (!result.a) {
                    client.a(result.b);
                } else {
                    // Only the first length bytes of the buffer are valid; for example, a final
                    // read of 300 bytes passes 300 and leaves the remaining 7892 unused.
                    int length = (Integer) result.c;
                    if (length < 0) {
                        // end of stream
                        client.b.a();
                        client.b();
                    } else {
                        com.elvovia.ad.internal.http.auxcache.i cache = client.b;
                        com.elvovia.ad.internal.storage.h writer;
                        synchronized (cache.f) {
                            writer = cache.h;
                        }
                        // A missing writer here means it was detached by mode 0 or never opened;
                        // this is reported as an unexpected close, and the next read is still
                        // posted.
                        if (writer == null) {
                            cache.b(new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.AUXILIARY_RESOURCE_CACHE_RECEIVE_DATA_UNEXPECTED_WRITER_CLOSE,
                                    null, null));
                        } else {
                            writer.d.post(new com.elvovia.ad.internal.storage.f(writer, buffer, length));
                        }
                        // Posting the next step, instead of looping in place, reads one chunk per
                        // task, so other work on client.d can run between reads.
                        client.d.post(new HttpDownloadTask(client, 2));
                    }
                }
                return;
            }
        }
    }
}
