/*
 * Builds and parses a paged GET request for the ads of one AdCategory. The Builder collects the
 * category plus optional paging, version, location and device-state values. It adds as query
 * parameters only those that differ from their unset markers, then sets the auth, Cookie and
 * User-Agent headers on the new request. Paging data from the response headers lands in the
 * inherited page context, which parseResponse attaches to the parsed SlideAdListResult.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.model.SlideAdListResult;
import jp.co.valvilio.api.slide.model.type.AdCategory;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideAdListRequest extends SlideAbstractPagableListRequest implements TokenableRequest, SpsTokenableRequest {

    /* Builder for SlideAdListRequest */
    public static class Builder implements SlideAdRequestParam {
        /**
         * Set in the constructor; build passes it to setToken on the new request.
         */
        public String token;
        public AdCategory category;
        // Optional params
        public Integer offset;
        /**
         * These are boxed Integers so that null means "leave the parameter out" while 0 can still
         * be sent; offset 0 gives offset=0, but a null offset is omitted.
         */
        public Integer limit;
        public Integer version;
        public Integer code;
        /**
         * Latitude and longitude use 0.0f as their unset marker, so a coordinate of exactly 0 is
         * never sent.
         */
        public float latitude;
        public float longitude;
        public String cookie;
        public String userAgent;
        /**
         * -1 marks theme, wifi and bluetooth as unset, and any other value, including 0, is sent.
         */
        public int theme = -1;
        public int wifi = -1;
        public int bluetooth = -1;

        /**
         * Category is checked at once because build needs category.getUrl() to form the endpoint.
         */
        public Builder(AdCategory category) {
            // verify the required parameter 'category' is set
            if (category == null) {
                throw new IllegalArgumentException("Required parameter 'category' not set");
            }
            this.token = "";
            this.category = category;
        }

        /**
         * Build request with parameter specified by this builder
         *
         * @param listener      completion listener
         * @param errorListener error listener
         * @return new {@code SlideAdListRequest}
         */
        public final SlideAdListRequest build(Response.Listener<SlideAdListResult> listener, Response.ErrorListener errorListener) {
            // The endpoint is the category's path combined with the default API version by
            // SlideConfig, and the method is always GET.
            BaseRequest.Settings settings = new Settings(Request.Method.GET,
                    SlideConfig.buildVersionedUrl(category.getUrl(), SlideConfig.Version.DEFAULT));

            if (offset != null) {
                settings.setGetParam("offset", offset.toString());
            }

            if (limit != null) {
                settings.setGetParam("limit", limit.toString());
            }

            if (version != null) {
                settings.setGetParam("ver", version.toString());
            }

            if (code != null) {
                settings.setGetParam("code", code.toString());
            }

            // Float.toString gives the query text, so latitude 35.5f becomes lat=35.5.
            if (latitude != 0.0f) {
                settings.setGetParam("lat", Float.toString(latitude));
            }

            if (longitude != 0.0f) {
                settings.setGetParam("lng", Float.toString(longitude));
            }

            if (theme != -1) {
                settings.setGetParam("theme", Integer.toString(theme));
            }

            if (wifi != -1) {
                settings.setGetParam("wifi", Integer.toString(wifi));
            }

            if (bluetooth != -1) {
                settings.setGetParam("bluetooth", Integer.toString(bluetooth));
            }

            // The constructor also creates the empty page context that parseHeaders later fills
            // for this request.
            SlideAdListRequest request = new SlideAdListRequest(settings, listener, errorListener);
            // set auth token
            request.setToken(token);
            // These headers go onto the same settings that setToken just updated, after the
            // request object exists.
            request.settings.setHeader("Cookie", cookie);
            request.settings.setHeader("User-Agent", userAgent);

            return request;
        }

        /**
         * This no-argument build returns the builder itself, not a request. It only fills offset
         * with 0 when none was given, so a later build(listener, errorListener) then sends
         * offset=0.
         */
        @Override
        public final Object build() {
            if (this.offset == null) {
                this.offset = 0;
            }
            return this;
        }

        /**
         * Setters from SlideAdRequestParam store the value in the builder field and return the
         * builder, so calls can be chained.
         */
        @Override
        public final Object setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        @Override
        public final Object setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public final Object setVersion(int version) {
            this.version = version;
            return this;
        }

        @Override
        public final Object setCategory(@Nullable String category) {
            return this;
        }

        @Override
        public final Object setKeyword(String keyword) {
            return this;
        }

        @Override
        public final Object setRegion(String region) {
            return this;
        }

        @Override
        public final Object setLatitude(float latitude) {
            // Setting 0.0f here has the same effect as never setting latitude, because build skips
            // that value.
            this.latitude = latitude;
            return this;
        }

        @Override
        public final Object setLongitude(float longitude) {
            this.longitude = longitude;
            return this;
        }

        @Override
        public final Object setWidth(int width) {
            return this;
        }

        @Override
        public final Object setHeight(int height) {
            return this;
        }
    }

    /**
     * Create method
     *
     * @param settings request settings
     */
    public SlideAdListRequest(Settings settings,
                              Response.Listener<SlideAdListResult> listener,
                              Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String jsonString)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // throw if API error response
        JSONObject response = new JSONObject(jsonString);
        // Error replies are rejected before the results check, so they surface through
        // throwIfError rather than as "Invalid response format".
        SlideJsonUtils.throwIfError(response);
        // check
        if (!response.has("results")) {
            throw new VolleyError("Invalid response format");
        }
        // parse response
        SlideAdListResult result = gson.fromJson(jsonString, SlideAdListResult.class);
        // attach paging context
        result.setPageContext(getPageContext());
        // The result carries whatever page context this request holds when parsing runs.
        return (Object) result;
    }

    @Override
    public void setToken(String accessToken) {
        // Both token setters write under the same Authorization header name, with a Bearer prefix
        // here and a JWT prefix below.
        AuthorizationHeaders.setPrefixedHeader("Bearer ", accessToken, settings, "Authorization");
    }

    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }
}
