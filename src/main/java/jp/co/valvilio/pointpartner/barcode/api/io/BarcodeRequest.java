package jp.co.valvilio.pointpartner.barcode.api.io;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.barcode.utility.BarcodeUtils;

/**
 * This class is a barcode number request
 */
class BarcodeRequest extends BarcodeBaseRequest<OTBNumberInfo> {

    /**
     * The app id param name
     */
    private static final String APP_ID = "app-id";

    /**
     * The app version param name
     */
    private static final String APP_VERSION = "app-ver";

    /**
     * The app key param name
     */
    private static final String APP_KEY = "app-key";

    /**
     * The client clock param name
     */
    private static final String CLIENT_CLOCK = "client-clock";

    /**
     * The client type param name
     */
    private static final String CLIENT_TYPE = "client-type";

    /**
     * The app installation id param name
     */
    private static final String CLIENT_APP_INSTALLATION_ID = "client-app-installation-id";

    /**
     * Constructor for the barcode request
     *
     * @param client        The client params
     * @param listener      A successful response listener
     * @param errorListener An error response listener
     */
    public BarcodeRequest(BarcodeClient client, Response.Listener<OTBNumberInfo> listener, Response.ErrorListener errorListener) {
        // The base constructor has already set the domain and the Authorization header. This
        // constructor only adds the method, the path and the form body.
        super(client, listener, errorListener);

        setMethod(Request.Method.POST);
        setUrlPath(BarcodeClient.PATH_GET_BARCODE);

        // App id and app key are never null here, because build() rejects a client without them.
        // Client type and installation id may be null.
        setBodyParam(APP_ID, client.getAppId());
        setBodyParam(APP_VERSION, client.getAppVersion());
        setBodyParam(APP_KEY, client.getAppKey());
        // The clock is captured when the request is constructed. A request queued late still
        // reports its creation time.
        setBodyParam(CLIENT_CLOCK, BarcodeUtils.getCurrentDateTime());
        setBodyParam(CLIENT_TYPE, client.getClientType());
        setBodyParam(CLIENT_APP_INSTALLATION_ID, client.getAppInstallationId());
    }

    @Override
    public OTBNumberInfo parseBody(String jsonString) throws JsonSyntaxException, VolleyError {

        // check json result error
        JsonObject resultJson = new JsonParser().parse(jsonString).getAsJsonObject();
        // The text is parsed once into an object. That object is checked for an error result and
        // then mapped. A body that is not a JSON object throws IllegalStateException from
        // getAsJsonObject.
        RequestUtils.checkJsonError(resultJson);

        // parse result
        return new GsonBuilder().registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .create().fromJson(resultJson, OTBNumberInfo.class);
    }
}
