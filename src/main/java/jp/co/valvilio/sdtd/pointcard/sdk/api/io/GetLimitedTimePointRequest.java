/*
 * Requests the member's limited-time point data with an authorized GET and turns the JSON reply
 * into a GetLimitedTimePointResult. The base class sets the client's domain and OAuth2 header at
 * construction. parseBody parses the text, lets RequestUtils reject error bodies, and then maps
 * the object with Gson.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.io;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;

class GetLimitedTimePointRequest extends RPCSDKBaseRequest<GetLimitedTimePointResult> {

    public GetLimitedTimePointRequest(
            RPCSDKClient client,
            Response.Listener<GetLimitedTimePointResult> listener,
            Response.ErrorListener errorListener
    ) {
        super(client, listener, errorListener);
        setMethod(Request.Method.GET);
        // Relative path, joined to the domain that the super constructor took from the client.
        setUrlPath("engine/api/MemberInformation/GetLimitedTimePoint/20170516");
    }

    @Override
    public final GetLimitedTimePointResult parseBody(String response) throws Exception {
        JsonParser parser = new JsonParser();
        JsonObject jobj = parser.parse(response).getAsJsonObject();

        // Must run before Gson so that an error body or a nonzero result_code fails as
        // RPCSDKException instead of being mapped into GetLimitedTimePointResult.
        RequestUtils.checkResponseError(jobj);

        // A new Gson with the auto-parcel factory is built for each response, and nothing is kept
        // between calls.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .create();

        return gson.fromJson(jobj, GetLimitedTimePointResult.class);
    }
}
