package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

public interface ISmsAuthDao {
  interface ISmsAuthDaoCallback {

    void onSuccess(SmsAuthDto object);

    void onError(VolleyError error);
  }
}
