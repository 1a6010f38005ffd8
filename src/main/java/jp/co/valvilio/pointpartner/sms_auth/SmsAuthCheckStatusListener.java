/*
 * Passes the SmsAuthDto parsed from a status check response to the DAO callback's onSuccess, on
 * whatever thread Volley delivers it.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

class SmsAuthCheckStatusListener implements Response.Listener<SmsAuthDto> {
    public final ISmsAuthDao.ISmsAuthDaoCallback callback;

    @Override
    public void onResponse(SmsAuthDto response) {
        this.callback.onSuccess(response);
    }

    public SmsAuthCheckStatusListener(ISmsAuthDao.ISmsAuthDaoCallback callback) {
        this.callback = callback;
    }
}
