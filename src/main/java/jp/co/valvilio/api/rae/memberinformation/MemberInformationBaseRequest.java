/*
 * Shared base for member-information requests. It takes the domain and access token from the
 * client once at construction and sends the token as an OAuth2 Authorization header. It turns API
 * error bodies into MemberInformationException carrying the request and response. Error bodies
 * that are not JSON, or that carry no recognised error, leave the original VolleyError unchanged.
 */
package jp.co.valvilio.api.rae.memberinformation;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.core.TokenableRequest;

/**
 * Base Request for member information.
 *
 * @param <T> the response type for the request
 */
abstract class MemberInformationBaseRequest<T>
        extends BaseRequest<T> implements TokenableRequest {
    /**
     * Creates a new base request.
     *
     * @param client the client
     * @param listener the response listener
     * @param errorListener the error listener
     */
    public MemberInformationBaseRequest(MemberInformationClient client,
                                        RequestFuture listener,
                                        RequestFuture errorListener) {
        super(listener, errorListener);
        setDomain(client.getDomain());
        // The token is copied now, so changing the client's token later does not affect requests
        // already created.
        setToken(client.getAccessToken());
    }

    @Override
    public final void setToken(Object token) {
        setHeader("Authorization", "OAuth2 " + token);
    }

    @Override
    public final VolleyError parseNetworkError(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            try {
                byte[] jsonBytes = networkResponse.data;
                // Decodes the bytes with the charset getCharset reports for this response, then
                // lets checkResult throw if the body has either error shape.
                String encoderName = getCharset(networkResponse).name();
                String jsonString = new String(jsonBytes, encoderName);
                JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
                RequestUtils.checkResult(jsonObject);
            } catch (MemberInformationException e) {
                // Rewraps the error so the returned value also carries this request and the
                // network response, keeping the thrown exception as its cause.
                return new MemberInformationException(e.getErrorCode(), e.getMessage(),
                        this, error.networkResponse, e);
            } catch (Exception e) {
                e.toString();
            }
        }
        return error;
    }

    @Override
    public final T parseResponseBody(NetworkResponse response) throws Exception {
        try {
            return super.parseResponseBody(response);
        } catch (MemberInformationException e) {
            // Only MemberInformationException is rewrapped to attach the request and response;
            // other exceptions from the superclass pass through unchanged.
            throw new MemberInformationException(e.getErrorCode(), e.getMessage(),
                    this, response, e);
        }
    }
}
