package jp.co.valvilio.api;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Base class of the Slide/SPS API requests: a Volley request built from {@link Settings} (method,
 * URL, headers, query and form params) whose body is parsed by {@link #parseResponse(String)}.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class BaseRequest<T> extends Request<T> {

    /**
     * Indicates different caching strategies.
     */
    public enum CachingStrategy {
        /** Never cache the content regardless of the server headers. */
        NEVER,
        /** Cache the content only if the server headers describe it as cacheable. */
        SERVER,
        /** No cache entry is created from the response by this class. */
        MANUAL
    }

    /**
     * What a request sends: method, URL, headers, query params and form params.
     */
    public static class Settings {
        public final int method;
        public final String url;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> getParams = new LinkedHashMap<>();
        public final Map<String, String> postParams = new LinkedHashMap<>();

        public Settings(int method, String url) {
            this.method = method;
            this.url = url;
        }

        /** A null value removes the header. */
        public void setHeader(String name, String value) {
            put(headers, name, value);
        }

        public void setGetParam(String name, String value) {
            put(getParams, name, value);
        }

        public void setPostParam(String name, String value) {
            put(postParams, name, value);
        }

        private static void put(Map<String, String> map, String name, String value) {
            if (value == null) {
                map.remove(name);
            } else {
                map.put(name, value);
            }
        }
    }

    public final Settings settings;
    public CachingStrategy cachingStrategy = CachingStrategy.SERVER;
    /** With MANUAL caching: whose response this is (part of the cache key), and its lifetimes in seconds. */
    public String userId;
    public long freshLifetime;
    public long expirationTime;
    private final Response.Listener listener;

    public BaseRequest(Settings settings, Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings == null ? Method.GET : settings.method, settings == null ? null : settings.url, errorListener);
        this.settings = settings;
        this.listener = listener;
    }

    /**
     * Parses the response body.
     */
    public abstract T parseResponse(String body) throws JsonSyntaxException, JSONException, VolleyError;

    /**
     * Reads the response headers before the body is parsed; list requests read their paging here.
     */
    public void parseHeaders(NetworkResponse response) throws VolleyError {
    }

    public void setCachingStrategy(CachingStrategy cachingStrategy) {
        this.cachingStrategy = cachingStrategy;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (settings == null || settings.getParams.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        sb.append(encode(settings.getParams));
        return sb.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        return settings == null ? new HashMap<String, String>() : settings.headers;
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        if (settings == null || settings.postParams.isEmpty()) {
            return null;
        }
        try {
            return encode(settings.postParams).getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), getParamsEncoding())).append('=')
                        .append(URLEncoder.encode(e.getValue(), getParamsEncoding()));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            parseHeaders(response);
            T result = parseResponse(body);
            return Response.success(result, getCacheEntry(response));
        } catch (JsonSyntaxException | JSONException | UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (VolleyError e) {
            return Response.error(e);
        } catch (RuntimeException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    public String getCacheKey() {
        return userId == null ? super.getCacheKey() : userId + ":" + super.getCacheKey();
    }

    private Cache.Entry getCacheEntry(NetworkResponse response) {
        if (cachingStrategy == CachingStrategy.SERVER) {
            return HttpHeaderParser.parseCacheHeaders(response);
        }
        if (cachingStrategy == CachingStrategy.MANUAL && expirationTime > 0) {
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            if (entry == null) {
                entry = new Cache.Entry();
                entry.data = response.data;
                entry.responseHeaders = response.headers;
            }
            long now = System.currentTimeMillis();
            entry.softTtl = now + freshLifetime * 1000;
            entry.ttl = now + expirationTime * 1000;
            return entry;
        }
        return null;
    }
}
