package jp.co.valvilio.api.core;

import android.net.Uri;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

import unnamed.AuthTokenFormatter;

/**
 * Base class for creating requests to the ichiba API. Custom request implementations should
 * extend this class.
 *
 * @param <T> The type of parsed response this request expects.
 */
@SuppressWarnings("HardCodedStringLiteral")
public abstract class BaseRequest<T> extends Request<T> {

	/**
	 * Indicates different caching strategies.
	 */
	public enum CachingStrategy {
		/**
		 * Never cache the content regardless of the server headers.
		 */
		NEVER,
		/**
		 * Cache the content only if the server headers describe it as cacheable.
		 */
		SERVER,
		/**
		 * No cache entry is created from the response by this class.
		 */
		MANUAL
	}

	/**
	 * Removes every param with this name, not only the first. Removing through the iterator avoids
	 * a ConcurrentModificationException.
	 */
	public static void removeParamsByName(String name, ArrayList<Param> list) {
		Iterator<Param> it = list.iterator();
		while (it.hasNext()) {
			if (it.next().name.equals(name)) {
				it.remove();
			}
		}
	}

	// the base url, including domain and path
	public Uri baseUri;
	public final HashMap<String, String> headers;
	public final ArrayList<Param> queryParams;
	public final ArrayList<Param> bodyParams;
	public final Response.Listener<T> listener;
	public final CachingStrategy cachingStrategy;
	public final String cacheKeySuffix;
	public int method;
	public final Priority priority;
	public String redirectUrl = null;
	public String cacheKey;

	/**
	 * Volley gets an empty URL because getUrl is overridden to build the URL from baseUri and
	 * queryParams. The method field starts at 0, which is Volley's Method.GET.
	 */
	public BaseRequest(Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.GET, "", errorListener);
		baseUri = Uri.EMPTY;
		cachingStrategy = CachingStrategy.SERVER;
		cacheKeySuffix = "";

		headers = new HashMap<String, String>();
		queryParams = new ArrayList<Param>();
		bodyParams = new ArrayList<Param>();

		priority = Priority.NORMAL;
		this.listener = listener;
	}

	@Override
	public void deliverResponse(T response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	public byte[] getBody() {
		// A null body means Volley sends none. Every pair gets a trailing '&', so a=1 and b=2
		// encode as "a=1&b=2&".
		if (bodyParams.isEmpty()) {
			return null;
		}
		String charset = getParamsEncoding();
		StringBuilder result = new StringBuilder();
		try {
			for (Param param : bodyParams) {
				result.append(URLEncoder.encode(param.name, charset));
				result.append('=');
				result.append(URLEncoder.encode(param.value, charset));
				result.append('&');
			}
			return result.toString().getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(AuthTokenFormatter.concat("Encoding not supported: ", charset), e);
		}
	}

	@Override
	public synchronized String getCacheKey() {
		if (cacheKey == null) {
			cacheKey = method + ":" + getOriginUrl() + ":" + cacheKeySuffix;
		}
		return cacheKey;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Callers get a read-only view; changes must go through setHeader.
		return Collections.unmodifiableMap(headers);
	}

	@Override
	public int getMethod() {
		return method;
	}

	public String getOriginUrl() {
		// Params are appended in insertion order after any query already in baseUri, and
		// Uri.Builder encodes them.
		Uri.Builder sb = baseUri.buildUpon();
		for (Param param : queryParams) {
			sb.appendQueryParameter(param.name, param.value);
		}
		return sb.build().toString();
	}

	@Override
	public Map<String, String> getParams() {
		// The body is built from bodyParams in getBody, so Volley's getParams path must never be
		// reached.
		throw new UnsupportedOperationException("Not supported");
	}

	@Override
	public Priority getPriority() {
		return priority;
	}

	@Override
	public String getUrl() {
		// A redirect URL replaces the whole URL, including the query params.
		return redirectUrl != null ? redirectUrl : getOriginUrl();
	}

	@Override
	public final Response<T> parseNetworkResponse(NetworkResponse response) {
		// The body is parsed before the cache entry is built, so a failed parse never yields a
		// cache entry. OutOfMemoryError is not an Exception, so it needs its own catch to be
		// delivered as an error.
		try {
			T result = parseResponseBody(response);
			Cache.Entry responseCache = getCacheEntry(response);
			return Response.success(result, responseCache);
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (VolleyError e) {
			e.toString();
			return Response.error(e);
		} catch (Exception e) {
			// this will capture any exception not captured by the previous catches,
			// however we will not make any assumptions on the Exception being a VolleyError or not
			e.toString();
			return Response.error(new VolleyError(e));
		} catch (OutOfMemoryError e) {
			e.toString();
			return Response.error(new VolleyError(e));
		}

	}

	/** {@inheritDoc} */
	public final void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
		// Declared final so subclasses cannot replace how the retry policy is applied.
		super.setRetryPolicy(retryPolicy);
	}

	/**
	 * Retrieves the charset from the NetworkResponse content type header.
	 *
	 * @param response
	 * @return The charset from the response, or UTF-8 if not parsable.
	 */
	public final Charset getCharset(NetworkResponse response) {
		// The header key lookup and the "charset" name match are case-sensitive. Segment 0 is the
		// media type and is skipped. For example, "application/json; charset=\"utf-8\"" yields
		// utf-8 once the quotes are stripped.
		String contentType = response.headers.get("Content-Type");
		if (contentType != null) {
			String[] params = contentType.split(";");
			for (int i = 1; i < params.length; i++) {
				String[] pair = params[i].trim().split("=");
				if (pair.length == 2) {
					if (pair[0].equals("charset")) {
						try {
							return Charset.forName(pair[1].replaceAll("\"", ""));
						} catch (IllegalCharsetNameException e) {
							// Try next content type parameter
						} catch (UnsupportedCharsetException e) {
							// Try next content type parameter
						}
					}
				}
			}
		}
		// Used when the header is missing, has no charset, or names an invalid or unsupported
		// charset.
		return Charset.forName("UTF-8");
	}

	/**
	 * Retrieves the Cache entry according to the set caching strategy. This implementation does
	 * not modify the response at all.
	 *
	 * @param response The raw response as returned by the server.
	 * @return The cache entry
	 */
	public final Cache.Entry getCacheEntry(NetworkResponse response) {
		// MANUAL falls through to null, just like NEVER. SERVER caches only if Expires,
		// Cache-Control or ETag is present.
		if (cachingStrategy == CachingStrategy.NEVER) {
			return null;
		} else if (cachingStrategy == CachingStrategy.SERVER) {
			Map<String, String> headers = response.headers;
			if (headers.get("Expires") != null ||
					headers.get("Cache-Control") != null ||
					headers.get("ETag") != null) {
				return HttpHeaderParser.parseCacheHeaders(response);
			}
		}
		return null;
	}

	/**
	 * Parses the body of the response.
	 * Subclasses must override this method.
	 *
	 * @param body The string contents of the body content, according to the encoding type
	 * @return The parsed response object
	 * @throws Exception
	 */
	public abstract T parseBody(String body) throws Exception;

	/**
	 * Parses the body of the response, returning the parsed object.
	 * @param response the raw response received from the server
	 * @return the parsed object
	 * @throws UnsupportedEncodingException
	 */
	public T parseResponseBody(NetworkResponse response) throws Exception {
		String charset = getCharset(response).name();
		String jsonString = new String(response.data, charset);
		return parseBody(jsonString);
	}

	/**
	 * The string value of the object will be used for the value of the param.
	 * @param name
	 * @param value
	 */
	public void setBodyParam(String name, Object value) {
		// A null value just removes the param. Any earlier value is dropped and the new one goes
		// last, which moves the param to the end of the body.
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		removeParamsByName(name, bodyParams);
		if (value != null) {
			String strValue = String.valueOf(value);
			bodyParams.add(new Param(name, strValue));
		}
	}

	/**
	 * Overrides the scheme and authority of the request with those of the given domain
	 * (e.g. http://localhost:80), leaving the path untouched.
	 */
	public void setDomain(String domain) {
		// preserve only the scheme and authority from the given domain
		baseUri = baseUri.buildUpon().scheme(Uri.parse(domain).getScheme())
				.encodedAuthority(Uri.parse(domain).getEncodedAuthority())
				.build();

	}

	/**
	 * Sets the header with the given name to the given value, replacing previous values of that
	 * header, if any. If the value is null, then the previous value, if any, will be erased.
	 * @param name
	 * @param value
	 */
	public void setHeader(String name, String value) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		if (value == null) {
			headers.remove(name);
		} else {
			headers.put(name, value);
		}
	}

	/**
	 * Takes Volley Request.Method values. Set it before getCacheKey is first called, or the key
	 * keeps the old method.
	 */
	public void setMethod(int method) {
		this.method = method;
	}

	/**
	 * The string value of the object will be used for the value of the param.
	 * @param name
	 * @param value
	 */
	public void setQueryParam(String name, Object value) {
		// Same rules as setBodyParam: null removes the param, and a replaced param moves to the
		// end of the query.
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		removeParamsByName(name, queryParams);
		if (value != null) {
			String strValue = String.valueOf(value);
			queryParams.add(new Param(name, strValue));
		}
	}

	/**
	 * Passing null restores the URL built from baseUri and queryParams.
	 */
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	/**
	 * Overrides the entire base url of the request.
	 */
	public void setUrl(String url) {
		// Any query in this URL is kept, and queryParams are still appended after it.
		baseUri = Uri.parse(url);
	}

	public void setUrlPath(String path) {
		// Replaces only the path; the scheme, authority and query stay.
		baseUri = baseUri.buildUpon().path(path).build();
	}

	public static class Param {
		public final String name;
		public final String value;

		public Param(String name, String value) {
			this.name = name;
			this.value = value;
		}
	}

}
