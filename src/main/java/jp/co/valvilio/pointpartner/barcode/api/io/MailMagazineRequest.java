package jp.co.valvilio.pointpartner.barcode.api.io;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;

/**
 * This class is a mail magazine request
 */
class MailMagazineRequest extends BarcodeBaseRequest<MailMagazineResponse> {

    /**
     * The mail magazine info list param name
     */
    private static final String MAIL_MAGAZINE_INFO_LIST = "mail_magazine_info_list";

    /**
     * The mail magazine info list value
     */
    private static final String MAIL_MAGAZINE_INFO_LIST_VALUE = "<root><subscribe><magazine_id>266</magazine_id><subscription_id>10197</subscription_id></subscribe></root>";


    /**
     * Constructor for the Mail Magazine request
     *
     * @param client        the client params
     * @param listener      A successful response listener
     * @param errorListener An error response listener
     */
    public MailMagazineRequest(BarcodeClient client, Response.Listener<MailMagazineResponse> listener, Response.ErrorListener errorListener) {
        super(client, listener, errorListener);

        setMethod(Request.Method.POST);
        setUrlPath(BarcodeClient.PATH_GET_MAIL_MAGAZINE);

        // The same fixed XML document is sent as one form param for every client. Nothing from the
        // client goes into it.
        setBodyParam(MAIL_MAGAZINE_INFO_LIST, MAIL_MAGAZINE_INFO_LIST_VALUE);
    }

    @Override
    public MailMagazineResponse parseBody(String jsonString) throws JsonSyntaxException, VolleyError {

        // check json result error
        JsonObject resultJson = new JsonParser().parse(jsonString).getAsJsonObject();
        // Parsed once, checked for an error result, then mapped with the AutoParcel-Gson factory
        // registered so MailMagazineResponse can be built.
        RequestUtils.checkJsonError(resultJson);

        // parse result
        return new GsonBuilder().registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .create().fromJson(resultJson, MailMagazineResponse.class);
    }
}
