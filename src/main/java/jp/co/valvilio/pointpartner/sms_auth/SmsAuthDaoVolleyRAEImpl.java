/*
 * Backs ISmsAuthDao with Volley. Each call builds one request whose success and error listeners
 * wrap the same callback, and adds it to the shared queue, so results arrive later through that
 * callback, not as return values. getAuthenticationStatus sends the same status check as
 * checkAuthStatus.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.RequestQueue;

class SmsAuthDaoVolleyRAEImpl implements ISmsAuthDao {

    /**
     * Public because SmsAuthActivity reads the client and queue directly to send its own status
     * check.
     */
    public final SmsAuthClient client;
    public final RequestQueue requestQueue;

    public SmsAuthDaoVolleyRAEImpl(SmsAuthClient client, RequestQueue requestQueue) {
        this.client = client;
        this.requestQueue = requestQueue;
    }


    @Override
    public void checkAuthStatus(ISmsAuthDaoCallback callback) {
        requestQueue.add(new SmsAuthCheckStatusRequest(client, new SmsAuthCheckStatusListener(callback),
                new SmsAuthCheckStatusErrorListener(callback)));
    }

    @Override
    public void getAuthenticationStatus(String phoneNumber, ISmsAuthDaoCallback callback) {
        checkAuthStatus(callback);
    }

    @Override
    public void requestAuthCode(String phoneNumber, ISmsAuthDaoCallback callback) {
        requestQueue.add(new SmsAuthRequestCodeRequest(client, new SmsAuthRequestCodeListener(callback),
                new SmsAuthRequestCodeErrorListener(callback), phoneNumber));
    }

    @Override
    public void verifyAuthCode(String authCode, ISmsAuthDaoCallback callback) {
        requestQueue.add(new SmsAuthVerifyCodeRequest(client, new SmsAuthVerifyCodeListener(callback),
                new SmsAuthVerifyCodeErrorListener(callback), authCode));
    }
}
