package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

public interface ISmsAuthDao {
  /** Asks the server whether the member's SMS authentication is done (CheckSMSAuthStatus). */
  void checkAuthStatus(ISmsAuthDaoCallback callback);

  /** The presenter's name for checkAuthStatus; the status request carries no phone number. */
  void getAuthenticationStatus(String phoneNumber, ISmsAuthDaoCallback callback);

  /** Has the server send a PIN by SMS to the phone number (RequestSMSAuthCode). */
  void requestAuthCode(String phoneNumber, ISmsAuthDaoCallback callback);

  /** Checks the PIN the member typed (VerifySMSAuthCode). */
  void verifyAuthCode(String authCode, ISmsAuthDaoCallback callback);

  interface ISmsAuthDaoCallback {

    void onSuccess(SmsAuthDto object);

    void onError(VolleyError error);
  }
}
