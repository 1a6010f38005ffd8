/*
 * Code verification: a POST to the VerifySMSAuthCode path that sends the entered code as code
 * along with the common fields from SmsAuthRequest.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

class SmsAuthVerifyCodeRequest extends SmsAuthRequest {

    public SmsAuthVerifyCodeRequest(SmsAuthClient client, Response.Listener<SmsAuthDto> listener,
                             Response.ErrorListener errorListener, String authCode) {
        super(client, listener, errorListener);
        setMethod(Method.POST);
        setUrlPath("/engine/api/PointPartner/VerifySMSAuthCode/20181024");
        setBodyParam("code", authCode);
    }
}
