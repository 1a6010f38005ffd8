/*
 * Base for requests that send a fixed JSON string as their body. The string given at construction
 * is encoded to UTF-8 bytes each time the body is asked for, and the content type is reported as
 * application/json. Subclasses add the response parsing.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import jp.co.valvilio.api.BaseRequest;

public abstract class SlideBaseJsonRequest<T> extends BaseRequest<T> {
    public final String body;

    /**
     * Create method
     *
     * @param settings request settings
     * @param body      json request body
     */
    public SlideBaseJsonRequest(Settings settings, String body,
                                Response.Listener listener,
                                Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // The body is encoded anew on each call; for example, body "{}" gives the two bytes
            // 0x7B 0x7D.
            return body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // should never happen
            throw new AssertionError(e);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
