/*
 * Base for Volley requests whose body is a caller-supplied JSON string, sent as UTF-8 bytes with
 * the application/json content type.
 */
package jp.co.valvilio.api.sps.slide.ads.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import jp.co.valvilio.api.BaseRequest;

public abstract class SlideBaseJsonRequest<MessageType> extends BaseRequest<MessageType> {
    public final String body;

    public SlideBaseJsonRequest(Settings s, String body, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(s, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null body throws NullPointerException here, when Volley asks for the bytes, rather
            // than at construction.
            return body.getBytes("UTF-8");
        } catch(UnsupportedEncodingException e) {
            // This shouldn't happen, but just in case...
            throw new AssertionError(e);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
