package jp.co.valvilio.sdtd.pointcard.sdk.api.io;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.core.TokenableRequest;

/**
 * Base for requests to the client's domain. The domain and token are read once at construction, so
 * later changes to the client's accessToken only affect requests created afterwards.
 */
public abstract class RPCSDKBaseRequest<T>
        extends BaseRequest<T> implements TokenableRequest {

    public RPCSDKBaseRequest(
            RPCSDKClient client,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener
    ) {
        super(listener, errorListener);
        setDomain(client.getDomain());
        setToken(client.getAccessToken());
    }

    @Override
    public void setToken(Object token) {
        // The header value has the form "OAuth2 <token>", e.g. token abc gives "OAuth2 abc".
        setHeader("Authorization", "OAuth2 " + token);
    }

    /**
     * Parse error when a request is failed.
     * @param volleyError error from the server
     * @return an RPCSDKException carrying the API error code and the original networkResponse,
     *         or the given error if the body holds no API error
     */
    @Override
    public final VolleyError parseNetworkError(VolleyError volleyError) {
        // With no response or no body there is nothing to inspect, so the error passes through
        // unchanged.
        if (volleyError.networkResponse == null || volleyError.networkResponse.data == null) {
            return volleyError;
        }
        try {
            String apiError = new String(
                    volleyError.networkResponse.data,
                    getCharset(volleyError.networkResponse).name()
            );
            JsonParser parser = new JsonParser();
            JsonObject jobj = parser.parse(apiError).getAsJsonObject();
            // Throws RPCSDKException only when the body carries error and error_description or a
            // nonzero result_code. Any other body falls through and the original error is
            // returned.
            RequestUtils.checkResponseError(jobj);
        } catch (RPCSDKException rpcError) {
            return new RPCSDKException(
                    rpcError.code,
                    rpcError.getMessage(),
                    volleyError.networkResponse,
                    rpcError
            );
        } catch (Exception jsonError) {
            jsonError.toString();
        }
        return volleyError;
    }

    /**
     * Parse out payload from a Volley request.
     *
     * @param response the payload from the HTTP response
     * @return domain-level representation of the server response
     * @throws Exception if something isn't quite alright with the server's response
     */
    @Override
    public final T parseResponseBody(NetworkResponse response) throws Exception {
        // Wrap body parser around parse response to convert to an RPCSDKException with
        // correct network response information
        try {
            // An RPCSDKException thrown while parsing the body has no NetworkResponse, so it is
            // rewrapped here with the response attached.
            return super.parseResponseBody(response);
        } catch (RPCSDKException e1) {
            throw new RPCSDKException(
                    e1.code,
                    e1.getMessage(),
                    response,
                    e1
            );
        }
    };
}
