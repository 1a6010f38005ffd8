package jp.co.valvilio.pointpartner.barcode.api.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;

/**
 * This class is a get member info request.
 */
class GetMemberInfoRequest extends BarcodeBaseRequest<UserInfo> {

    /**
     * Constructor for the get member info request.
     *
     * @param client        the client params
     * @param listener      A successful response listener
     * @param errorListener An error response listener
     */
    public GetMemberInfoRequest(BarcodeClient client, Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        // Sent as GET with no body params. Only the Authorization header from the base class goes
        // with it.
        super(client, listener, errorListener);

        setMethod(Request.Method.GET);
        setUrlPath(BarcodeClient.PATH_GET_MEMBER_INFO);
    }

    @Override
    public UserInfo parseBody(String jsonString) throws JsonSyntaxException, VolleyError {

        // check json result error
        JsonObject resultJson = new JsonParser().parse(jsonString).getAsJsonObject();
        // Checked for an error result before mapping. Mapping uses plain Gson without the
        // AutoParcel-Gson factory that the barcode and mail magazine requests register.
        RequestUtils.checkJsonError(resultJson);

        // parse result
        return new Gson().fromJson(resultJson, UserInfo.class);
    }

}
