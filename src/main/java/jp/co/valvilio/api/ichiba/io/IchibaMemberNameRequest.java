/*
 * Builds the request that yields an IchibaMemberName. The body is parsed into a JSONObject, run
 * through IchibaJsonUtils.checkForError, then re-serialized and mapped by Gson. Unlike the easy-id
 * request, the token is sent as a post parameter, not a header.
 */
package jp.co.valvilio.api.ichiba.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.RaeRequestBuilder;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.ichiba.model.IchibaMemberName;
import jp.co.valvilio.api.ichiba.util.IchibaJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IchibaMemberNameRequest
        extends BaseRequest<IchibaMemberName>
        implements TokenableRequest {

	public IchibaMemberNameRequest(BaseRequest.Settings settings,
	                               RequestFuture<IchibaMemberName> listener,
	                               RequestFuture<IchibaMemberName> errorListener) {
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
	public final IchibaMemberName parseResponse(String body)
			throws JsonSyntaxException, JSONException, VolleyError {
		// A body that is not valid JSON throws JSONException here, before any check or mapping.
		JSONObject json = new JSONObject(body);
		IchibaJsonUtils.checkForError(json);

		Gson gson = new Gson();
		String jstring = json.toString();
		IchibaMemberName ichibaMemberName = gson.fromJson(jstring, IchibaMemberName.class);
		return ichibaMemberName;
	}

	@Override
	public void setToken(String token) {
		// The token goes to the settings object under the post parameter name "access_token".
		this.settings.setPostParam("access_token", token);
	}


}
