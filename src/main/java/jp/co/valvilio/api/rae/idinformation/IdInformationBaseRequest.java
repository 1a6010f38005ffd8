/*
 * Shared base for id information requests: it takes the domain and access token from an
 * IdInformationClient, sends the token as an "OAuth2" Authorization header, and turns service
 * error bodies into IdInformationException. Successful bodies and error responses both pass
 * through RequestUtils.throwIfError. Errors raised there carry no request or response, so this
 * class rethrows or returns a copy with both attached.
 */
package jp.co.valvilio.api.rae.idinformation;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.core.TokenableRequest;

/* package */ abstract class IdInformationBaseRequest<T> extends BaseRequest<T>
        implements TokenableRequest {

    public IdInformationBaseRequest(
            IdInformationClient client,
            RequestFuture<T> listener,
            RequestFuture<T> errorListener) {
        super(listener, errorListener);
        setDomain(client.getDomain());
        // The token is read once, here; a later setAccessToken on the client does not change the
        // header of a request already built.
        setToken(client.getAccessToken());
    }

    @Override
    public final void setToken(final Object accessToken) {
        // Header value is the literal scheme "OAuth2", a space, then the token's string form.
        setHeader("Authorization", "OAuth2 " + accessToken);
    }

    @Override
    public final T parseResponseBody(NetworkResponse response) throws Exception {
        try {
            return super.parseResponseBody(response);
        } catch (IdInformationException e) {
            // Rebuilds the exception with this request and the network response attached, keeping
            // the original as the cause.
            throw new IdInformationException(
                    e.getErrorCode(),
                    e.getMessage(),
                    this,
                    response,
                    e);
        }
    }

    @Override
    public final VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            try {
                byte[] data = networkResponse.data;
                // Decodes the error body with the response's charset and checks it for service
                // error fields; when none are found nothing is thrown and the original error is
                // returned below.
                if (data != null) {
                    JsonObject json = new JsonParser().parse(
                            new String(data, getCharset(networkResponse).name())).getAsJsonObject();
                    RequestUtils.throwIfError(json);
                }
            } catch (IdInformationException e) {
                return new IdInformationException(
                        e.getErrorCode(),
                        e.getMessage(),
                        this,
                        volleyError.networkResponse,
                        e);
            } catch (Exception e) {
                // ignore
                e.toString();
            }
        }
        return volleyError;
    }
}
