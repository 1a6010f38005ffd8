/*
 * Passes a failed status check's VolleyError unchanged to the DAO callback's onError, so the
 * caller sees Volley's own error.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SmsAuthCheckStatusErrorListener implements Response.ErrorListener {
    public final ISmsAuthDao.ISmsAuthDaoCallback callback;

    public SmsAuthCheckStatusErrorListener(ISmsAuthDao.ISmsAuthDaoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onError(error);
    }
}
