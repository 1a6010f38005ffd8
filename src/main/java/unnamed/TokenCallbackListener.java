/*
 * Bridges a Tasks outcome to a database TokenProvider completion listener. The same object serves
 * as both the success listener and the failure listener, and kind picks whether the App Check
 * helpers or the auth provider helpers translate the outcome.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;

public final class TokenCallbackListener implements OnSuccessListener, OnFailureListener {
    /**
     * kind 1 selects the App Check helpers in both callbacks; every other value selects the auth
     * helpers. Success and failure therefore always route to the same provider.
     */
    public TokenCallbackListener(TokenProvider.GetTokenCompletionListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }


    public final TokenProvider.GetTokenCompletionListener listener;

    public final int kind;

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 1:
                AndroidAppCheckTokenProvider.a(listener, e);
                break;
            default:
                AndroidAuthTokenProvider.f(listener, e);
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            case 1:
                AndroidAppCheckTokenProvider.c(listener, (AppCheckTokenResult) obj);
                break;
            default:
                AndroidAuthTokenProvider.a(listener, (GetTokenResult) obj);
                break;
        }
    }
}
