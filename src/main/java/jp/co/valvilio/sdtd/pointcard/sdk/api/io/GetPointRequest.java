/*
 * Follows the same authorized GET-and-parse flow as the limited-time point request, but for the
 * member's point data, and produces a GetPointResult. Any RPCSDKException thrown while parsing is
 * rewrapped by RPCSDKBaseRequest.parseResponseBody with the HTTP response attached.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.io;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;

class GetPointRequest extends RPCSDKBaseRequest<GetPointResult> {

    public GetPointRequest(
            RPCSDKClient client,
            Response.Listener<GetPointResult> listener,
            Response.ErrorListener errorListener
    ) {
        super(client, listener, errorListener);
        setMethod(Request.Method.GET);
        // The whole string, last segment included, is the endpoint path appended to the client's
        // domain.
        setUrlPath("engine/api/MemberInformation/GetPoint/20160519");
    }

    @Override
    public final GetPointResult parseBody(String response) throws Exception {
        JsonParser parser = new JsonParser();
        JsonObject jobj = parser.parse(response).getAsJsonObject();

        // An exception thrown here carries no NetworkResponse, and the base class adds it.
        RequestUtils.checkResponseError(jobj);

        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .create();

        return gson.fromJson(jobj, GetPointResult.class);
    }
}
