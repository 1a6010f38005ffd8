/*
 * Builds and parses a paged GET request for the ads of one AdCategory. The Builder collects
 * optional query values and uses null, 0 or -1 to mean "not set". build turns those values into
 * Settings with a versioned category URL and query parameters, plus Authorization, Cookie and
 * User-Agent headers. On a reply, parseResponse requires a "results" field, maps the body to
 * SlideAdListResult with Gson, and attaches the page context that the base class fills from the
 * response headers.
 */
package jp.co.valvilio.api.sps.slide.ads.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.sps.SlideConfig;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.model.type.AdCategory;
import jp.co.valvilio.api.sps.slide.ads.response.SlideAdListResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthTokenFormatter;
import unnamed.JsonChecks;

/**
 * Request for a list of ads of a category.
 */
public class SlideAdListRequest extends SlideAbstractPagableListRequest
        implements TokenableRequest, SpsTokenableRequest {

    /**
     * SlideAdListRequest.Builder
     */
    public static class Builder implements SlideAdRequestParam {
        public final AdCategory category;
        public final String token;
        /**
         * Coordinates default to 0, and build leaves out any coordinate equal to 0, so an exact
         * 0.0 position is never sent. Each axis is checked on its own: latitude 35.6 with
         * longitude 0 sends only "lat".
         */
        public float longitude;
        public float latitude;
        /**
         * -1 marks theme and wifi state as unset, and build sends them only when they differ from
         * -1, so a real value of -1 cannot be sent.
         */
        public int theme = -1;
        public int wifiState = -1;
        /**
         * Boxed so that null can mean unset; build adds "ver" and "code" only when they are
         * non-null.
         */
        public Integer version;
        public Integer code;
        public String cookie;
        public String userAgent;

        /**
         * The category is required because build derives the request URL from it.
         */
        public Builder(AdCategory category) {
            if (category == null) {
                throw new IllegalArgumentException("Required parameter 'category' not set");
            }

            // The token is always the empty string here, and build passes it to setToken.
            this.token = "";
            this.category = category;
        }

        /**
         * Sets the API version parameter
         *
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setVersion() {
            // Takes no argument and always stores 169, which build then sends as ver=169.
            this.version = 169;
            return this;
        }

        /**
         * Define code
         *
         * @param customerCode
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setCode(int customerCode) {
            this.code = customerCode;
            return this;
        }

        /**
         * Define longitude
         *
         * @param longitude
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setLongitude(float longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Define latitude
         *
         * @param latitude
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setLatitude(float latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * Define theme
         *
         * @param theme
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Define wifi state
         *
         * @param wifiState
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setWifiState(int wifiState) {
            this.wifiState = wifiState;
            return this;
        }

        /**
         * Define Cookie
         *
         * @param cookie
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setCookie(String cookie) {
            this.cookie = cookie;
            return this;
        }

        /**
         * The type is not used by this request.
         *
         * @param type ignored
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setType(@Nullable String type) {
            // Stores nothing, so the type never affects the built request.
            return this;
        }

        /**
         * Define userAgent
         *
         * @param userAgent
         * @return SlideAdListRequest.Builder
         */
        @Override
        public final Object setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Builds a new instance of {@link SlideAdListRequest} from the current state of the builder
         */
        public final SlideAdListRequest build(Response.Listener<SlideAdListResult> listener, Response.ErrorListener errorListener) {
            // Uses the category's URL, versioned with SlideConfig's DEFAULT version, as a GET
            // endpoint.
            final Settings settings = new Settings(Request.Method.GET,
                    SlideConfig.getVersionedUrl(category.getUrl(), SlideConfig.Version.DEFAULT));

            if (version != null) {
                settings.setGetParam("ver", version.toString());
            }

            if (code != null) {
                settings.setGetParam("code", code.toString());
            }

            if (latitude != 0) {
                settings.setGetParam("lat", Float.toString(latitude));
            }

            if (longitude != 0) {
                settings.setGetParam("lng", Float.toString(longitude));
            }

            if (theme != -1) {
                settings.setGetParam("theme", Integer.toString(theme));
            }

            if (wifiState != -1) {
                settings.setGetParam("wifi", Integer.toString(wifiState));
            }

            final SlideAdListRequest request = new SlideAdListRequest(settings, listener, errorListener);
            // Sets an Authorization header from the builder's empty token before the caller
            // receives the request; a later setToken or setSpsAccessToken call on the request
            // overwrites it.
            request.setToken(token);
            // Both headers are set unconditionally, so a null cookie or user agent is passed to
            // setHeader as it is.
            request.settings.setHeader("Cookie", cookie);
            request.settings.setHeader("User-Agent", userAgent);

            return request;
        }
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();

        JSONObject jsonObj = new JSONObject(json);
        // A reply without "results" fails here as a VolleyError instead of producing a result.
        if (!JsonChecks.hasField(SlideJsonUtils.INSTANCE, jsonObj, ErrorBodyType.SlideLegacy, "results")) {
            throw new VolleyError("Invalid response format");
        }

        SlideAdListResult result = gson.fromJson(json, SlideAdListResult.class);
        // Hands the result the same context object the headers filled, not a copy, so the result
        // carries the total, per-page, offset and limit values parsed from the response headers.
        result.setPageContext(getPageContext());

        return result;
    }

    @Override
    public void setSpsAccessToken(@Nullable final String spsAccessToken) {
        final String formattedToken = AuthTokenFormatter.format("JWT ", spsAccessToken);
        // Shares the Authorization header with setToken; the later call decides the value.
        this.settings.setHeader("Authorization", formattedToken);
    }

    @Override
    public void setToken(final String token) {
        final String formattedToken = AuthTokenFormatter.format("Bearer ", token);
        this.settings.setHeader("Authorization", formattedToken);
    }

    protected SlideAdListRequest() {
        super(null, null, null);
    }

    /**
     * Private, so callers outside this class obtain configured instances through Builder.build.
     */
    private SlideAdListRequest(BaseRequest.Settings settings, Response.Listener<SlideAdListResult> listener,
            Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}
