package jp.co.valvilio.api.rae.engine;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;

/**
 * Posts the access token with the client's credentials to engine/token_cancel. A success carries
 * no data.
 */
final class TokenCancelRequest extends EngineBaseRequest<Void> {

    /**
     * Create request
     * @param client to make the request on
     * @param accessToken to cancel
     * @param emitter for response
     */
    public TokenCancelRequest(EngineClient client, String accessToken, RequestFuture<Void> emitter, RequestFuture<Void> cancelEmitter) {
        super(client, emitter, cancelEmitter);

        setMethod(Request.Method.POST);
        setUrlPath("engine/token_cancel");

        setBodyParam("client_id", client.getClientId());
        setBodyParam("client_secret", client.getClientSecret());
        setBodyParam("access_token", accessToken);
    }

    @Override
    public final Void parseBody(String body) throws Exception {
        // There is nothing to parse.
        return null;
    }

}
