/*
 * Base Volley request for the SMS-auth API. The constructor copies the domain, the token and the
 * app and device identifiers from a SmsAuthClient, and subclasses add the method, the path and
 * their own body field. Replies are parsed by Gson using SmsAuthDtoDeserializer. Delivery hands
 * the result to the listeners first and then reports failures to the shared tracker.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.core.TokenableRequest;
import jp.co.valvilio.pointpartner.sms_auth.tracker.SmsAuthTracker;

abstract class SmsAuthRequest extends BaseRequest implements TokenableRequest {
    public JsonDeserializer<SmsAuthDto> dtoDeserializer = new SmsAuthDtoDeserializer();

    public SmsAuthRequest(SmsAuthClient client, Response.Listener<SmsAuthDto> listener,
                   Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setDomain(client.domain);
        setToken(client.token);
        setBodyParam("app_id", client.appId);
        setBodyParam("app_key", client.appKey);
        setBodyParam("app_ver", client.appVersion);
        setBodyParam("device_id", client.deviceId);
        // Sets a 5000 ms timeout, zero retries and a backoff multiplier of 1.
        setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
    }

    @Override
    public final void setToken(Object token) {
        // The token goes out as an Authorization header prefixed with OAuth2, and a null token
        // becomes the text "null".
        setHeader("Authorization", "OAuth2 " + token);
    }

    @Override
    public final void deliverError(VolleyError error) {
        // The error listener runs first, then the network error is tracked with this request's
        // URL.
        super.deliverError(error);
        SmsAuthTracker tracker = SmsAuthManager.instance.getTracker();
        String url = this.getUrl();
        tracker.trackNetworkError(url, error);
    }

    @Override
    public final void deliverResponse(Object response) {
        SmsAuthDto dto = (SmsAuthDto) response;
        super.deliverResponse(dto);

        // A parsed reply whose result status is anything but SUCCESS, null included, is tracked as
        // an API error after the listener has already handled it.
        if (dto != null && !"SUCCESS".equals(dto.getResultStatus())) {
            SmsAuthTracker tracker = SmsAuthManager.instance.getTracker();
            String url = this.getUrl();
            String resultStatus = dto.getResultStatus();
            tracker.trackApiError(url, resultStatus);
        }
    }

    @Override
    public final Object parseBody(String data) throws Exception {
        // A new Gson instance is built for each response body.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(SmsAuthDto.class, dtoDeserializer);
        Gson gson = gsonBuilder.create();
        return gson.fromJson(data, SmsAuthDto.class);
    }
}
