/*
 * Logs in by posting a form-encoded username, password and language to a fixed login path under
 * baseUrl, then reads the Set-Cookie headers into a CookieHolder. The cookie named cookieName
 * becomes the token string name=value. When expiry is enabled, the token's expiry comes from the
 * cookie's max-age minus a skew. Any failure, including the mock failure switch, is logged and
 * recorded to Crashlytics; requestToken then returns an empty CookieHolder with an empty token
 * string that expires in one hour, instead of throwing. Tokens are stored as Gson JSON of the
 * CookieHolder and read back with the same type.
 */
package jp.co.valvilio.slide.common.auth;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.sdtd.user.auth.AuthProvider;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;

import timber.log.Timber;

public class AuthProviderIchibaWeb extends AuthProvider {

    public final MockService mockService;

    public final String cookieName;
    public final String language;
    public final String baseUrl;
    public final boolean expiryEnabled;
    public final long expirySkewMillis;

    /**
     * mockService is the only setting the caller supplies. If it is left null, the first step of
     * requestToken throws, and the catch block turns that into the fallback response.
     */
    public AuthProviderIchibaWeb(Builder builder) {
        this.cookieName = builder.cookieName;
        this.language = builder.language;
        this.baseUrl = builder.baseUrl;
        this.expiryEnabled = builder.expiryEnabled;
        this.expirySkewMillis = builder.expirySkewMillis;
        this.mockService = builder.mockService;
    }

    @Override
    public final String serializeToken(Object token) {
        CookieHolder cookieHolder = (CookieHolder) token;
        Gson gson = new Gson();
        return gson.toJson(cookieHolder);
    }

    @Override
    public final Object deserializeToken(String tokenInString) {
        Gson gson = new Gson();
        return gson.fromJson(tokenInString, CookieHolder.cookieType);
    }

    @Override
    public final AuthResponse<CookieHolder> requestToken(RequestQueue requestQueue, String username,
            String password) throws VolleyError {
        try {
            if (mockService
                    .getBoolean("cookieFlowFailed", false)) {
                throw new Exception("Mock cookie flow failed");
            }
            // Each value is URL-encoded as UTF-8, so a password that contains & becomes %26 and
            // cannot split the form into extra fields.
            String post = "u=" + URLEncoder
                    .encode(username, "UTF-8") + "&p=" + URLEncoder
                    .encode(password, "UTF-8") + "&lang=" + URLEncoder
                    .encode(language, "UTF-8");
            byte[] bytes = post.getBytes("UTF-8");
            String postUrl = Uri.parse(baseUrl).buildUpon().path("rms/nid/login").build().toString();
            final URL url = new URL(postUrl);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection
                    .instrument(url.openConnection());
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            // Redirects are not followed, so the cookies are read from the login response itself
            // rather than from a later page.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("charset", "utf-8");
            conn.setRequestProperty("Content-Length", Integer.toString(bytes.length));
            conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml");
            conn.setRequestProperty("Origin", baseUrl);
            conn.setRequestProperty("Referer", url.toString());
            conn.setUseCaches(false);
            conn.setFixedLengthStreamingMode(bytes.length);
            final CookieHolder cookieHolder;
            try {
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(bytes);
                }
                // getHeaderFields returns the response headers only after the body has been
                // written. A response with no Set-Cookie header makes parseCookies throw.
                cookieHolder = parseCookies(conn.getHeaderFields());
            } finally {
                // disconnect runs even when writing the body or parsing the cookies fails.
                conn.disconnect();
            }
            final HttpCookie rzCookie = cookieHolder.getCookie(cookieName);
            if (rzCookie == null) {
                throw new AuthFailureError(cookieName + "-Cookie not defined in response. " +
                        "Login attempt failed!");
            }
            String cookieString = rzCookie.getName() + "=" + rzCookie.getValue();
            long ttlMillis;
            // HttpCookie reports a max-age of -1 for a cookie that has none, and such a session
            // cookie is given a lifetime of one year.
            if (rzCookie.getMaxAge() != -1) {
                ttlMillis = TimeUnit.SECONDS.toMillis(rzCookie.getMaxAge());
            } else {
                ttlMillis = TimeUnit.DAYS.toMillis(365);
            }
            long cookieExpiryTimestamp;
            if (expiryEnabled) {
                // For example, a max-age of 3600 s with the default 60000 ms skew gives an expiry
                // 3,540,000 ms from now, one minute before the cookie itself expires.
                cookieExpiryTimestamp =
                        System.currentTimeMillis() + ttlMillis - expirySkewMillis;
            } else {
                cookieExpiryTimestamp = 0L;
            }
            return new AuthResponse<>(cookieHolder, cookieString, cookieExpiryTimestamp);
        } catch (Exception e) {
            Timber.d(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // we ignore this error!
        }
        // Reached only through the catch block, because the try block either returns or throws.
        long expirationTime =
                System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
        ArrayList<HttpCookie> list = new ArrayList<>();
        return new AuthResponse<>(CookieHolder.Companion.create(list), "", expirationTime);
    }

    @Override
    public final String fetchEasyId(RequestQueue requestQueue, String cookieString)
            throws RuntimeException {
        // Returns null for every cookie string; no lookup is made.
        return null;
    }

    public static CookieHolder parseCookies(Map<String, List<String>> headers)
            throws VolleyError {
        List<String> cookiesHeader = headers.get("Set-Cookie");
        if (cookiesHeader != null) {
            List<HttpCookie> cookies = new ArrayList<>(cookiesHeader.size());
            // One Set-Cookie header can yield several HttpCookie objects, so every parsed cookie
            // is collected in header order.
            for (String cookieHeader : cookiesHeader) {
                cookies.addAll(HttpCookie.parse(cookieHeader));
            }
            return CookieHolder.Companion.create(cookies);
        } else {
            // Throws only when the header is absent; a present header is parsed even if it yields
            // no cookies.
            throw new VolleyError("Cookies not set");
        }
    }

    @Override
    public String getTokenQualifier() {
        // A change to any of the three settings changes this qualifier string.
        return "domain=" + baseUrl + ",cookie=" + cookieName + ",lang=" + language;
    }

    /**
     * Every setting except mockService is a fixed final value, and language is taken from the
     * device locale when the Builder is created.
     */
    public static class Builder {
        public final String cookieName = "Rz";
        public final String language = Locale.getDefault().getLanguage();
        public final String baseUrl = "https://login.example";
        public final boolean expiryEnabled = true;
        public final long expirySkewMillis = 60000;
        public MockService mockService;

    }
}
