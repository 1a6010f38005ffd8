/*
 * Sends a JSON body that updates an ad's favourite state and turns the reply into
 * SlideAdFavoriteResult. parseResponse first checks for a "results" field using the legacy Slide
 * error body format, and only then lets Gson map the whole text. The Authorization header is set
 * by setToken with a Bearer prefix or by setSpsAccessToken with a JWT prefix. Both write the same
 * header, so the later call replaces the earlier one.
 */
package jp.co.valvilio.api.sps.slide.ads.request;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.response.SlideAdFavoriteResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthTokenFormatter;
import unnamed.JsonChecks;

/**
 * SlideAPI request that updates the favourite state of an ad.
 */

public class SlideAdFavoriteUpdateRequest extends SlideBaseJsonRequest
		implements TokenableRequest, SpsTokenableRequest {

	/**
	 * SlideAdFavoriteUpdateRequest.Builder
	 */
	public static class Builder {

		public final String adIdString;

		/**
		 * Creates a builder for the given ad id
		 */
		public Builder(long adId) {
			// Keeps the id as a decimal string, so 42 becomes "42".
			this.adIdString = Long.toString(adId);
		}
	}

	public SlideAdFavoriteUpdateRequest(BaseRequest.Settings settings, String json, RequestFuture listener,
			RequestFuture e) {
		super(settings, json, listener, e);
	}

	@Override
	public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
		Gson gson = new Gson();

		JSONObject jsonObj = new JSONObject(json);
		// Without this check, a reply lacking "results" would not raise an error here and would
		// leave it to the Gson mapping; with it, such a reply becomes a VolleyError.
		if (!JsonChecks.hasField(SlideJsonUtils.INSTANCE, jsonObj, ErrorBodyType.SlideLegacy, "results")) {
			throw new VolleyError("Invalid response format");
		}

		return gson.fromJson(json, SlideAdFavoriteResult.class);
	}

	@Override
	public void setSpsAccessToken(@Nullable final String spsAccessToken) {
		final String formattedToken = AuthTokenFormatter.format("JWT ", spsAccessToken);
		// Uses the same header as setToken, so this JWT value replaces any Bearer value set before
		// it.
		this.settings.setHeader("Authorization", formattedToken);
	}

	@Override
	public void setToken(String token) {
		final String formattedToken = AuthTokenFormatter.format("Bearer ", token);
		this.settings.setHeader("Authorization", formattedToken);
	}
}
