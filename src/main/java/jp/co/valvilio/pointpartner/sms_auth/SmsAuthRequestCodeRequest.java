/*
 * Code request: a POST to the RequestSMSAuthCode path that sends the phone number as tel_no along
 * with the common fields from SmsAuthRequest.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

class SmsAuthRequestCodeRequest extends SmsAuthRequest {

    public SmsAuthRequestCodeRequest(SmsAuthClient client, Response.Listener<SmsAuthDto> listener,
                              Response.ErrorListener errorListener, String phoneNumber) {
        super(client, listener, errorListener);
        setMethod(Method.POST);
        setUrlPath("/engine/api/PointPartner/RequestSMSAuthCode/20181024");
        setBodyParam("tel_no", phoneNumber);
    }
}
