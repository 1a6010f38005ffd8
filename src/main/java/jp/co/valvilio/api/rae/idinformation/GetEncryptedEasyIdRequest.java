/*
 * Volley request for the encrypted easy id endpoint of the id information service. The constructor
 * fixes the HTTP method and path, and the base class supplies the domain and authorization header
 * from the client. parseBody turns the JSON body into a GetEncryptedEasyIdResult, raising an
 * IdInformationException when the body carries an error.
 */
package jp.co.valvilio.api.rae.idinformation;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;

/* package */ final class GetEncryptedEasyIdRequest extends IdInformationBaseRequest<GetEncryptedEasyIdResult> {
    public GetEncryptedEasyIdRequest(
            IdInformationClient client,
            RequestFuture<GetEncryptedEasyIdResult> listener,
            RequestFuture<GetEncryptedEasyIdResult> errorListener) {
        super(client, listener, errorListener);
        setMethod(Method.GET);
        setUrlPath("engine/api/IdInformation/GetEncryptedEasyId/20140617");
    }

    @Override
    public final GetEncryptedEasyIdResult parseBody(String body) throws Exception {
        JsonObject response = new JsonParser().parse(body).getAsJsonObject();
        // Runs before mapping so that a body reporting "error" and "error_description" becomes an
        // IdInformationException rather than a half-empty result object.
        RequestUtils.throwIfError(response);
        // The AutoParcelGson factory lets Gson build the abstract result type; a new Gson is
        // created on each parse.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory()).create();
        return gson.fromJson(response, GetEncryptedEasyIdResult.class);
    }
}
