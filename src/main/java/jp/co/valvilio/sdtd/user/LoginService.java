package jp.co.valvilio.sdtd.user;

import jp.co.valvilio.slide.common.async.BlockingOperationOnMainThreadException;

import com.android.volley.VolleyError;

import jp.co.valvilio.sdtd.user.auth.AuthProvider;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;

/**
 * Supports login to and logout from the platform
 *
 * <p>Logins can be submitted using a username and password</p>
 *
 */
public interface LoginService {

  /**
   * Register an AuthProvider into Login Service.
   *
   * @param key  a valid string key to register this auth Provider with
   * @param authProvider the AuthProvider instance to bind this key with.
   */
  void registerAuthProvider2(String key, AuthProvider<?> authProvider);

  /**
   * Login with the provided username and password
   * Using password flow of the current auth provider.
   *
   * @param username
   * @param password
   */
  void login2(String username, String password) throws VolleyError, AuthException, BlockingOperationOnMainThreadException;

  /**
   * Returns if the current user is logged in or not based on authentication status. Must be called
   * inside background thread.
   *
   * @return isLoggedIn - flag indicating if the user is logged in; false otherwise
   */
  boolean isLoggedIn();

  /**
   * Returns valid token of associated token. Must be called inside background thread.
   *
   * @param key  key used to perform auth flow with
   * @return the auth response containing the associated token info
   */
  <T> AuthResponse<T> fetchAuthResponse(String key) throws VolleyError, AuthException, BlockingOperationOnMainThreadException;

  /**
   * Force refresh of current session's tokens.
   *
   * <p>Must be called inside background thread</p>
   */
  void refreshSession() throws VolleyError, AuthException, BlockingOperationOnMainThreadException;

  /**
   * Gets the userID the Login Manager is currently logged in as
   */
  String getUserId();

  /**
   * Logout the current user, by logging user out
   *
   * @param key  key used to perform auth flow with
   */
  void logout2(String key) throws AuthException, VolleyError, BlockingOperationOnMainThreadException;
}
