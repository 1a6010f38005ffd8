/*
 * Delivers a token lookup outcome to a Firebase GetTokenCallback when run: kind 0 reports the
 * string as the token via onSuccess, and any other kind passes the same string to onError.
 */
package unnamed;

import com.google.firebase.database.connection.ConnectionTokenProvider;

public final class TokenCallbackRunnable implements Runnable {
    public final int kind;
    public final ConnectionTokenProvider.GetTokenCallback callback;
    /**
     * For non-zero kinds this holds the error text passed to onError, not a token.
     */
    public final String token;

    public TokenCallbackRunnable(ConnectionTokenProvider.GetTokenCallback getTokenCallback, String token, int kind) {
        this.kind = kind;
        this.callback = getTokenCallback;
        this.token = token;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.onSuccess(this.token);
                return;
            default:
                this.callback.onError(this.token);
                return;
        }
    }
}
