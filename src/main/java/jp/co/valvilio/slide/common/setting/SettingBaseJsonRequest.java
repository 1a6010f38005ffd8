/*
 * Base for setting requests on BaseRequest; it only overrides the body content type to
 * "application/json" and passes settings and listeners straight to the superclass.
 */
package jp.co.valvilio.slide.common.setting;

import com.android.volley.Response;

import jp.co.valvilio.api.BaseRequest;

public abstract class SettingBaseJsonRequest<T> extends BaseRequest<T> {

    public SettingBaseJsonRequest(Settings settings, Response.Listener listener, Response.ErrorListener eListener) {
        super(settings, listener, eListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
