package jp.co.valvilio.api.rae.memberinformation;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;

/**
 * <p>Request for name information of a member.</p>
 */
final class GetNameRequest extends MemberInformationBaseRequest<GetNameResult> {

    /**
     * Creates a new request for the Get name API.
     *
     * @param client the client
     * @param listener the response listener
     * @param errorListener the error listener
     */
    public GetNameRequest(MemberInformationClient client,
                   RequestFuture listener,
                   RequestFuture errorListener) {
        super(client, listener, errorListener);
        setMethod(Request.Method.GET);
        // The path ends in the API version, so targeting another version means changing this path.
        setUrlPath("engine/api/MemberInformation/GetName/20110901");
    }

    @Override
    public final GetNameResult parseBody(String body) throws Exception {
        // Error bodies are checked before mapping. A body with "error" and "error_description"
        // throws MemberInformationException instead of producing a result.
        JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
        RequestUtils.checkResult(jsonObject);
        // A new Gson is built for every response. The factory is what maps the JSON into
        // GetNameResult.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .create();
        return gson.fromJson(jsonObject, GetNameResult.class);
    }
}
