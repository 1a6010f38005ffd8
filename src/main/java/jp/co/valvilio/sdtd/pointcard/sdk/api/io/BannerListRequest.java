/*
 * Fetches the banner list with a plain GET to a fixed absolute URL and maps the JSON body into a
 * BannerResponse. It extends BaseRequest directly rather than RPCSDKBaseRequest, so it gets no
 * client domain, no Authorization header and no checkResponseError pass, and an error body is
 * mapped like any other object.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.io;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerResponse;


class BannerListRequest extends BaseRequest<BannerResponse> {

    public static class Builder {}

    public BannerListRequest(Response.Listener<BannerResponse> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setUrl("https://banner.example/sp/inc/app_sdk/banner/pointpartner_appli_banner_BSDK.json");
        setMethod(Request.Method.GET);
    }

    @Override
    public final BannerResponse parseBody(String response) throws Exception {
        // Parse failures are rethrown to the caller instead of handing listeners a null
        // response.
        BannerResponse bannerResponse = null;
        try {
            JsonParser parser = new JsonParser();
            // getAsJsonObject throws if the top level is an array or a primitive, so only a JSON
            // object reaches Gson; text that is not JSON fails earlier, in parse.
            JsonObject jobj = parser.parse(response).getAsJsonObject();

            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                    .create();
            bannerResponse = gson.fromJson(jobj, BannerResponse.class);

        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        };

        return bannerResponse;
    }
}
