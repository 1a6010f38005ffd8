/*
 * Common base for Engine requests: it points each request at the client's domain and makes both
 * failure paths surface as EngineException. Errors found in an HTTP error body and
 * EngineExceptions thrown while parsing a successful body are both rebuilt with this request and
 * the network response attached, keeping the original as the cause.
 */
package jp.co.valvilio.api.rae.engine;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;

abstract class EngineBaseRequest<T> extends BaseRequest<T> {

    public EngineBaseRequest(EngineClient client, RequestFuture<T> emitter, RequestFuture<T> cancelEmitter) {
        super(emitter, cancelEmitter);
        setDomain(client.getDomain());
    }

    /**
     * Override, to use {@link EngineException}
     */
    @Override
    public final VolleyError parseNetworkError(VolleyError error) {
        EngineException exception = null;
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            try {
                // The body is decoded with the response's charset and must be a JSON object. A
                // non-JSON body, another JSON shape, or a body without both error keys leaves
                // exception null, so the original Volley error is returned unchanged.
                String jsonString = new String(response.data, getCharset(response).name());
                JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
                RequestUtils.checkForError(jsonObject);
            } catch (EngineException engineException) {
                exception = new EngineException(engineException.getErrorCode(), engineException.getMessage(),
                        this, error.networkResponse, engineException);
            } catch (Exception e) {
                // Can't parse error, so ignore
                e.toString();
            }
        }
        return exception != null ? exception : error;
    }

    @Override
    public final T parseResponseBody(NetworkResponse response) throws Exception {
        T parsed;
        try {
            parsed = super.parseResponseBody(response);
        } catch (EngineException ee) {
            // EngineExceptions from RequestUtils.checkForError carry no request or response, so
            // this rebuilds them with both attached.
            throw new EngineException(ee.getErrorCode(), ee.getMessage(), this, response, ee);
        }
        return parsed;
    }
}
