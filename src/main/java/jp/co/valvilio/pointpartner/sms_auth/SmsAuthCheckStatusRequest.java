/*
 * A status check request that reuses SmsAuthRequest with the given client and listeners, and only
 * sets POST and this endpoint's path.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Request;
import com.android.volley.Response;

class SmsAuthCheckStatusRequest extends SmsAuthRequest {
    public SmsAuthCheckStatusRequest(SmsAuthClient smsAuthClient, Response.Listener<SmsAuthDto> listener, Response.ErrorListener errorListener) {
        super(smsAuthClient, listener, errorListener);
        setMethod(Request.Method.POST);
        setUrlPath("/engine/api/PointPartner/CheckSMSAuthStatus/20181024");
    }
}
