package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.RequestQueue;

/**
 * Holds the client and Volley queue that status requests are built from and added to.
 */
class SmsAuthDaoVolleyRAEImpl implements ISmsAuthDao {

    public final SmsAuthClient client;
    public final RequestQueue requestQueue;

    public SmsAuthDaoVolleyRAEImpl(SmsAuthClient client, RequestQueue requestQueue) {
        this.client = client;
        this.requestQueue = requestQueue;
    }

}
