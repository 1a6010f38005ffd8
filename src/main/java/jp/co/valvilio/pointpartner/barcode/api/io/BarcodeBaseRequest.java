package jp.co.valvilio.pointpartner.barcode.api.io;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.core.TokenableRequest;

/**
 * This class is the base class of barcode API request.
 *
 * @param <T> the parsed result data type
 */
abstract class BarcodeBaseRequest<T> extends BaseRequest<T> implements TokenableRequest {

    /**
     * Creates a new request for the given barcode client to use.
     *
     * @param client        the client to use
     * @param listener      the response listener for a successful result
     * @param errorListener the response error listener for error
     */
    public BarcodeBaseRequest(BarcodeClient client, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);

        setDomain(client.getDomain());
        setToken(client.getAccessToken());
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        // A network error without a response body is returned unchanged; only a body that exists
        // is inspected for a JSON error result.
        try {
            //get error response
            NetworkResponse response = volleyError.networkResponse;
            if (response != null && response.data != null) {
                String jsonString = new String(response.data, getCharset(response).name());

                // check json result error
                JsonObject resultJson = new JsonParser().parse(jsonString).getAsJsonObject();
                RequestUtils.checkJsonError(resultJson);
            }

        } catch (RPCSDKException rpcError) {
            // An error result in the body replaces the transport error with one that carries the
            // server's code and message plus this request and response.
            return new RPCSDKException(rpcError.getErrorCode(), rpcError.getMessage(),
                    this, volleyError.networkResponse, rpcError);

        } catch (Exception e) {
            // Any other failure here, such as a body that is not a JSON object, falls through so
            // the original Volley error is returned.
            e.toString();
        }

        return volleyError;
    }

    @Override
    public T parseResponseBody(NetworkResponse response) throws Exception {
        try {
            // parse response
            return super.parseResponseBody(response);

        } catch (RPCSDKException e) {
            // Wraps the error again so it carries this request and the raw response. Listeners
            // then get the same shape as errors from parseNetworkError.
            throw new RPCSDKException(e.getErrorCode(), e.getMessage(), this, response, e);
        }
    }

    @Override
    public void setToken(Object token) {
        // A token that was never set is concatenated as the text "null" in this header.
        setHeader("Authorization", "OAuth2 " + token);
    }

}
