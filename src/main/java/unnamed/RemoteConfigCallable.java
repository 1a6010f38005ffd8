/*
 * Lets FirebaseRemoteConfig work run as a Callable, for example on an executor, with the id
 * choosing which call is made.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
  // Selects which remote config call call() performs.
  public final int id;
  public final FirebaseRemoteConfig remoteConfig;

  public RemoteConfigCallable(FirebaseRemoteConfig firebaseRemoteConfig, int i) {
    this.id = i;
    this.remoteConfig = firebaseRemoteConfig;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    // Id 0 returns the static j result for the stored instance, and any other id returns
    // getInfo().
    switch (this.id) {
      case 0:
        return FirebaseRemoteConfig.j(this.remoteConfig);
      default:
        return this.remoteConfig.getInfo();
    }
  }
}
