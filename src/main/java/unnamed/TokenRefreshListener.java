/*
 * Bridges Firebase token events to a database TokenChangeListener, always pairing the listener
 * with the stored executor. Once a deferred Provider is available, handle uses kind to pick the
 * App Check provider or the auth provider. The two token-changed callbacks ignore kind and always
 * go to their own provider.
 */
package unnamed;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

public final class TokenRefreshListener implements AppCheckTokenListener, Deferred.DeferredHandler, IdTokenListener {
   public final TokenProvider.TokenChangeListener listener;
   public final ExecutorService executor;
   public final int kind;

   public TokenRefreshListener(ExecutorService executor, TokenProvider.TokenChangeListener listener, int kind) {
      this.kind = kind;
      this.executor = executor;
      this.listener = listener;
   }

   @Override
   public void handle(Provider provider) {
      switch(this.kind) {
      // Only kind 1 selects App Check; kind 0 and every unlisted kind go to the auth provider.
      case 1:
         AndroidAppCheckTokenProvider.d(this.executor, this.listener, provider);
         break;
      default:
         AndroidAuthTokenProvider.e(this.executor, this.listener, provider);
      }

   }

   @Override
   public void onAppCheckTokenChanged(AppCheckTokenResult result) {
      AndroidAppCheckTokenProvider.e(this.executor, this.listener, result);
   }

   @Override
   public void onIdTokenChanged(InternalTokenResult result) {
      AndroidAuthTokenProvider.b(this.executor, this.listener, result);
   }
}
