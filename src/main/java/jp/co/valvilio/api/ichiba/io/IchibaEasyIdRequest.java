/*
 * Builds the request that yields an IchibaEasyId. The response body is parsed into a JSONObject,
 * that object goes through IchibaJsonUtils.checkForError, and Gson then maps the body onto the
 * model. The access token is sent as an Authorization header.
 */
package jp.co.valvilio.api.ichiba.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.RaeRequestBuilder;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.ichiba.model.IchibaEasyId;
import jp.co.valvilio.api.ichiba.util.IchibaJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthTokenFormatter;

public class IchibaEasyIdRequest extends BaseRequest<IchibaEasyId> implements TokenableRequest {

	public IchibaEasyIdRequest(BaseRequest.Settings settings,
			RequestFuture<IchibaEasyId> listener, RequestFuture<IchibaEasyId> errorListener) {
		super(settings, listener, errorListener);
	}

	/**
	 * Builder inherits getDomain from RaeRequestBuilder and sets no custom domain, so
	 * Config.useStagingServer alone picks the staging or production domain.
	 */
	public static class Builder extends RaeRequestBuilder<Builder> {

		public final String name = "";
	}

	@Override
	public final IchibaEasyId parseResponse(String jsonString)
			throws JsonSyntaxException, JSONException, VolleyError {
		// Error responses are checked before mapping, as in the member name and points requests.
		JSONObject json = new JSONObject(jsonString);
		IchibaJsonUtils.checkForError(json);
		Gson gson = new Gson();
		// Gson maps the original string rather than json.toString(), so the JSONObject is only
		// used for the error check.
		IchibaEasyId ichibaEasyId = gson.fromJson(jsonString, IchibaEasyId.class);
		return ichibaEasyId;
	}

	@Override
	public void setToken(String token) {
		// The header value is the "OAuth2 " prefix joined with the token by
		// AuthTokenFormatter.concat.
		final String value = AuthTokenFormatter.concat("OAuth2 ", token);
		this.settings.setHeader("Authorization", value);
	}

}
