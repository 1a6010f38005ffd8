package jp.co.valvilio.sdtd.user;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.challenges.ChallengeService;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintService;
import jp.co.valvilio.sdtd.user.internal.Logger;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;

/**
 * A Login Manager is responsible for coordinating all of the services
 * required for a user to login to the platform.
 *
 * <p>Initialization of the {@code LoginManager} is done by calling
 * {@link Configuration#initialize()}.<p>
 *
 */
public abstract class LoginManager {

  /**
   * volatile makes an instance set on one thread visible to readers in getInstance without
   * locking.
   */
  public volatile static LoginManager instance;

  /**
   * A LoginManager configuration object. This class should be used
   * to configure parameters of the LoginManager.
   *
   * <p>A configuration object that can be used to initialize an instance of the LoginManager after
   * defining desired parameters<p>
   *
   */
  public static class Configuration {

    public final HashMap authProviders;

    public boolean staging;

    public final Context context;

    public Configuration(Context context) {
      this.authProviders = new HashMap<>();
      this.staging = false;
      // Only the application context is kept, so the configuration never holds on to an Activity.
      this.context = context.getApplicationContext();
    }

    /**
     * Initializes the global LoginManager from this configuration.
     */
    public final synchronized void initialize() {
      // Only an existing LoginManagerImpl blocks this. A null instance, or another type set
      // through setInstance, gets replaced.
      if (instance instanceof LoginManagerImpl) {
        throw new IllegalStateException("LoginManager already initialized!");
      }
      instance = new LoginManagerImpl(this);
    }
  }

  /**
   * Allows the LoginManager to pass additional logging information to a developer
   * to help debug problems that should never occur in production.
   *
   * <p>Enabling debug mode in a non-debuggable build shows a warning toast and should be
   * disabled before releasing.<p>
   *
   * @param debug {@code true} to enable logging and debug information
   */
  public static void setDebug(boolean debug) {
    // This requires initialize or setInstance to have run already, because the context comes from
    // the instance. The flag is set before that lookup.
    Logger.debugEnabled = debug;
    Context context = LoginManager.getInstance().getContext();
    // The warning appears only when debug is being enabled in a build without FLAG_DEBUGGABLE.
    if (debug && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
      Toast.makeText(context, String.format(
          Locale.ENGLISH, "'%s' is using User Module in DEBUG mode. Disable before release!",
          context.getPackageName()), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Get the global instance of the LoginManager.
   *
   * @return The initialized login manager instance.
   */
  public static LoginManager getInstance() {
    // This is null until initialize or setInstance has been called.
    return LoginManager.instance;
  }

  /**
   * Checks whether this client is currently authenticated
   *
   * @return a boolean indicating authentication
   */
  public abstract boolean isLoggedIn();

  /**
   * Gets the AccountService, which can provide fetching device account
   * information from the Android AcountManager
   *
   * @return AccountService
   */
  public abstract AccountService getAccountService();

  /**
   * Gets the ChallengeService, which can provide re-authentication during requests that return
   * a challenge.
   *
   * @return ChallengeService
   */
  public abstract ChallengeService getChallengeService();

  /**
   * Gets the application context
   *
   * @return context
   */
  public abstract Context getContext();

  /**
   * Gets the FingerprintService, which can provide fetching device info fingerprint
   * asynchronously
   *
   * @return FingerprintService
   */
  public abstract FingerprintService getFingerprintService();

  /**
   * Gets the LoginService, which provides authentication functionality.
   *
   * @return LoginService
   */
  public abstract LoginService getLoginService();

  /**
   * Gets the TokenCache, which caches Open ID tokens and access tokens
   *
   * @return TokenCache
   */
  public abstract TokenCache getTokenCache();

  /**
   * Set the global instance of the LoginManager.
   *
   * @param instance the login manager to use globally
   */
  public static void setInstance(LoginManager instance) {
    // The instance is replaced with no check. Setting it to null lets initialize run again.
    LoginManager.instance = instance;
  }
}
