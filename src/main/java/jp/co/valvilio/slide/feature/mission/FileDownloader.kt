package jp.co.valvilio.slide.feature.mission

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Properties
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Network layer for downloading JavaScript files with HTTP caching support
 * Uses ETag and Last-Modified headers for efficient caching
 */
@Singleton
class FileDownloader @Inject constructor(
    private val context: Context
) {
    companion object

    /**
     * Created on first access; the result of mkdirs is not checked, so a failure shows up later as
     * a write error.
     */
    private val cacheDir: File by lazy {
        File(context.cacheDir, "js_cache").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    /**
     * Downloads JS file to cache
     * @param url The URL of the JS file to download
     * @return Result containing the cached file path or error
     */
    suspend fun downloadFile(
        url: String
    ): Result<File> = withContext(Dispatchers.IO) {
        try {
            // Generate hash-based cache filename to avoid path conflicts
            // Format: {hash}.{extension} or {hash}.meta
            // Example: "a1b2c3d4e5f6...xyz.js"
            // This avoids creating nested directories from URL paths
            val hashedName = buildCacheFileName(url)
            // The body and its validators share the hash name, e.g. "<hash>.js" and
            // "<hash>.js.meta".
            val cacheFile = File(cacheDir, hashedName)
            val cacheMetaFile = File(cacheDir, "$hashedName.meta")

            // Read cached metadata if present
            var metadata = if (cacheMetaFile.exists()) {
                readMetadata(cacheMetaFile)
            } else {
                null
            }

            // Open connection with Firebase Performance monitoring
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection())
                as HttpURLConnection

            try {
                connection.requestMethod = "GET"
                // Both limits are 15 s; the read limit applies to each blocking read, not to the
                // whole download.
                connection.connectTimeout = 15000
                connection.readTimeout = 15000

                // Add cache headers for HTTP conditional requests
                metadata?.let {
                    // Only validators the server actually sent are echoed back; with neither, the
                    // server must answer 200.
                    it.etag?.let { etag ->
                        connection.setRequestProperty("If-None-Match", etag)
                    }
                    it.lastModified?.let { lastModified ->
                        connection.setRequestProperty("If-Modified-Since", lastModified)
                    }
                }

                val responseCode = connection.responseCode

                // 304 Not Modified - use cache
                if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    Timber.d("JS file not modified, using cached version: $url")
                    // A 304 is only usable while the body file still exists; it may have been
                    // cleared from the app cache.
                    if (cacheFile.exists()) {
                        return@withContext Result.success(cacheFile)
                    }
                    // If cache file doesn't exist, download it
                    Timber.w("Cached file missing, re-downloading: $url")
                    connection.disconnect()
                    // Passes null so the retry opens its own connection without conditional
                    // headers and closes it itself.
                    return@withContext downloadToFile(url, cacheFile, cacheMetaFile, null)
                }

                // Any status except 304 and 200 fails, even when a cached copy exists.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    val errorMsg = "Failed to download JS file. HTTP $responseCode: $url"
                    Timber.e(errorMsg)
                    return@withContext Result.failure(Exception(errorMsg))
                }

                // Download new version
                Timber.d("Downloading JS file: $url")

                // Use existing connection for download
                return@withContext downloadToFile(url, cacheFile, cacheMetaFile, connection)

            } finally {
                connection.disconnect()
            }

        } catch (e: Exception) {
            Timber.e(e, "Error downloading JS file: $url")
            return@withContext Result.failure(e)
        }
    }

    private fun downloadToFile(
        url: String,
        cacheFile: File,
        metaFile: File,
        existingConnection: HttpURLConnection?
    ): Result<File> {
        // A connection passed in belongs to the caller; only one opened here is disconnected
        // below.
        var connection = existingConnection
        return try {
            // Open connection if not provided
            if (connection == null) {
                connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection())
                    as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 15000
                connection.readTimeout = 15000

                val responseCode = connection.responseCode
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return Result.failure(Exception("HTTP ${responseCode}: $url"))
                }
            }

            // Validators come from the response that supplied this body, so they always describe
            // the file written.
            val newETag = connection.getHeaderField("ETag")
            val newLastModified = connection.getHeaderField("Last-Modified")

            // FileOutputStream truncates any previous copy before writing.
            connection.inputStream.use { input ->
                FileOutputStream(cacheFile).use { output ->
                    input.copyTo(output)
                }
            }

            // Update metadata
            writeMetadata(metaFile, newETag, newLastModified)

            Timber.d("Successfully downloaded JS file to: ${cacheFile.absolutePath}")
            Result.success(cacheFile)

        } catch (e: Exception) {
            Timber.e(e, "Error downloading JS file: $url")
            metaFile.delete()
            cacheFile.delete()
            Result.failure(e)
        } finally {
            if (existingConnection == null) {
                connection?.disconnect()
            }
        }
    }

    private data class CacheMetadata(
        val etag: String?,
        val lastModified: String?
    )

    /**
     * Returns null on any read error, which makes the next request unconditional.
     */
    private fun readMetadata(metaFile: File): CacheMetadata? {
        return try {
            metaFile.inputStream().use { input ->
                val props = Properties()
                props.load(input)
                CacheMetadata(
                    etag = props.getProperty("etag"),
                    lastModified = props.getProperty("last-modified")
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Error reading metadata")
            null
        }
    }

    /**
     * Absent headers are left out of the file, so getProperty returns null for them on the next
     * read. Errors are only logged and the download still counts as successful.
     */
    private fun writeMetadata(metaFile: File, etag: String?, lastModified: String?) {
        try {
            metaFile.outputStream().use { output ->
                val props = Properties()
                etag?.let { props.setProperty("etag", it) }
                lastModified?.let { props.setProperty("last-modified", it) }
                props.store(output, "JS File Cache Metadata")
            }
        } catch (e: Exception) {
            Timber.e(e, "Error saving metadata")
        }
    }

    /**
     * Builds cache filename in format: {hash}.{extension}
     * Uses MD5 hash of full URL to avoid path conflicts from nested directories
     *
     * Example:
     * URL: https://cdn.example/entry/api/tracking/freq.js
     * Result: a1b2c3d4e5f67890abcdef1234567890.js
     *
     * URL: https://cdn.example/entry/api/tracking/freq.js?v=1
     * Result: xyz9876543210fedcba098765432109ab.js (different hash)
     *
     * @param url The URL to generate cache filename from
     * @return Cache filename in format {hash}.{extension}, or just {hash} if no valid extension
     */
    private fun buildCacheFileName(url: String): String {
        // 1. Generate MD5 hash of full URL (including query parameter)
        val hash = MessageDigest.getInstance("MD5")
            .digest(url.toByteArray())
            .joinToString("") { byte -> "%02x".format(byte) }

        // 2. Extract file extension from URL path
        val extension = try {
            val urlWithoutQuery = url.substringBefore('?')
            val urlWithoutFragment = urlWithoutQuery.substringBefore('#')
            val lastSegment = urlWithoutFragment.substringAfterLast('/')

            // A trailing slash gives an empty segment and no extension; a dot in a directory name
            // ("/a.b/file") is ignored.
            if (lastSegment.contains('.')) {
                val ext = lastSegment.substringAfterLast('.')
                // Validate extension:
                // - Not empty
                // - Max 10 characters (reasonable file extension length)
                // - Only alphanumeric characters
                if (ext.isNotEmpty() && ext.length <= 10 && ext.all { it.isLetterOrDigit() }) {
                    ".$ext"
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            Timber.i(e, "Could not extract extension from URL: $url")
            ""
        }

        // 3. Generate final filename
        // Format: {hash}.{extension}
        return "$hash$extension"
    }
}
