/*
 * Lazily derives header values from a coil CacheResponse. Kind 0 parses its f headers into an
 * okhttp CacheControl, and any other kind parses the Content-Type header into a MediaType.
 */
package unnamed;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class ResponseHeaderParser implements Function0 {
    public final int kind;
    public final CacheResponse response;

    public ResponseHeaderParser(CacheResponse cacheResponse, int kind) {
        this.kind = kind;
        this.response = cacheResponse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CacheControl.n.parse(this.response.f);
            default:
                String contentType = this.response.f.a("Content-Type");
                // When the response has no Content-Type header the result is null, so the parser
                // only ever receives a non-null string.
                if (contentType != null) {
                    return MediaType.c.parse(contentType);
                }
                return null;
        }
    }
}
