/*
 * Builds the request that yields IchibaMemberPoints. The body is parsed into a JSONObject, which
 * IchibaJsonUtils.checkForError inspects. Only then does Gson map the re-serialized object onto
 * the model. The token is passed as the "access_token" post parameter, as in the member name
 * request.
 */
package jp.co.valvilio.api.ichiba.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.RaeRequestBuilder;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.ichiba.model.IchibaMemberPoints;
import jp.co.valvilio.api.ichiba.util.IchibaJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IchibaMemberPointsRequest
        extends BaseRequest<IchibaMemberPoints>
        implements TokenableRequest {

	public IchibaMemberPointsRequest(BaseRequest.Settings settings,
	                                 RequestFuture<IchibaMemberPoints> listener,
	                                 RequestFuture<IchibaMemberPoints> errorListener) {
		super(settings, listener, errorListener);
	}

	/**
	 * Builder sets no custom domain, so the inherited getDomain picks staging or production from
	 * Config.useStagingServer.
	 */
	public static class Builder
            extends RaeRequestBuilder<Builder> {

		public final String name = "";
	}

	@Override
	public final IchibaMemberPoints parseResponse(String body)
			throws JsonSyntaxException, JSONException, VolleyError {
		// A GsonBuilder with no options gives default Gson settings. The instance is created first
		// but is only used once the error check has passed.
		Gson gson = new GsonBuilder().create();
		JSONObject json = new JSONObject(body);
		IchibaJsonUtils.checkForError(json);

		String jstring = json.toString();
		// Mapping json.toString() instead of body means Gson reads the JSON as the JSONObject
		// re-serialized it.
		IchibaMemberPoints ichibaMemberPoints = gson.fromJson(jstring, IchibaMemberPoints.class);
		return ichibaMemberPoints;
	}

	@Override
	public void setToken(String token) {
		// The token is set as the post parameter "access_token" on the settings object.
		this.settings.setPostParam("access_token", token);
	}

}
