package jp.co.valvilio.sdtd.user.util;

import android.app.Application;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jp.co.valvilio.sdtd.deviceinformation.DeviceInformation;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.internal.Analytics;

/**
 * A Volley HTTP Network that delegates requests to a wrapped network. When a
 * request that should be authenticated fails with an authentication error,
 * the failure is reported to analytics and the error is rethrown.
 * <p>
 * Please override the isAuthError(VolleyError) method to determine if the error has
 * an auth problem.
 */
public abstract class BaseAuthNetwork implements Network {
    public final Network network;

    public BaseAuthNetwork(Network network) {
        this.network = network;
    }

    /**
     * Indicates whether the provided request should be authenticated.
     *
     * @param request          the request to check
     * @return                 true if the request should be authorized, or false otherwise
     * @throws VolleyError
     * @throws AuthException
     */
    public abstract boolean shouldAuthenticate(
            Request<?> request
    ) throws VolleyError, AuthException;

    /**
     * Indicates whether the volley error is an authentication error.
     *
     * @param error            the volley error to check against
     * @return                 true if the volley error is an authentication error
     */
    public abstract boolean isAuthError(
        VolleyError error
    );

    /**
     * Final, so subclasses can change only the two checks and not the reporting or the rethrow.
     */
    @Override
    public final NetworkResponse performRequest(Request<?> request) throws VolleyError {
        boolean shouldAuthenticate;

        // first we check if the request should be authenticated
        if (!"user__ignoreAuthRequest".equals(request.getTag())) {
            try {
                shouldAuthenticate = shouldAuthenticate(request);
            } catch (AuthException e) {
                // AuthException is not a VolleyError, so it is wrapped to fit this method's
                // signature. The request is then never sent.
                throw new AuthFailureError(e.getMessage(), e);
            }
        } else {
            shouldAuthenticate = false;
        }
        // now perform the request
        try {

            NetworkResponse response = network.performRequest(request);
            return response;

        } catch (VolleyError originalError) {
            // May be null, for example when no response was received. Every use below checks for
            // that.
            NetworkResponse httpResponse = originalError.networkResponse;

            // report authentication errors of authenticated requests
            if (shouldAuthenticate && isAuthError(originalError)) {
                // details of the failed request, gathered without further use
                try {
                    String requestUrl = request.getUrl();
                    String requestHeaders = Objects.toString(request.getHeaders());

                    String errorMessage = originalError.getMessage();

                    if (httpResponse != null) {
                        String responseHeaders = Objects.toString(httpResponse.headers);

                        byte[] responseBody = httpResponse.data;
                        if (responseBody != null) {
                            Charset charset = Charset.forName("UTF-8");
                            String requestBody = new String(responseBody, charset);
                        }
                    }
                } catch (AuthFailureError authFailureError) {

                }

                // The event carries the request URL, the HTTP status and the response body decoded
                // as UTF-8, each only when available.
                Map eventBody = new HashMap<>();

                Uri requestUri = Uri.parse(request.getUrl());
                if (requestUri != null) {
                    // The URL is rebuilt from scheme, host, port and path only, so the query
                    // string and fragment are left out of the event.
                    StringBuilder urlBuilder = new StringBuilder();

                    String scheme = requestUri.getScheme();
                    if (scheme != null) {
                        urlBuilder.append(scheme).append(":");
                    }

                    String host = requestUri.getHost();
                    if (host != null) {
                        urlBuilder.append("//").append(host);
                    }

                    int port = requestUri.getPort();
                    // Uri.getPort returns -1 when the URL has no explicit port, and then no port
                    // is appended.
                    if (port != -1) {
                        urlBuilder.append(":").append(port);
                    }

                    urlBuilder.append(Objects.toString(requestUri.getPath(), ""));

                    eventBody.put("url", urlBuilder);
                }

                if (httpResponse != null) {
                    eventBody.put("status", Integer.toString(httpResponse.statusCode));

                    byte[] responseBody = httpResponse.data;
                    if (responseBody != null) {
                        Charset charset = Charset.forName("UTF-8");
                        String stringBody = new String(responseBody, charset);
                        eventBody.put("body", stringBody);
                    }
                }

                Application app = DeviceInformation.getCurrentApplication();
                // Without a current application no event is sent, but the error is still rethrown
                // below.
                if (app != null) {
                    Analytics.trackError(app, "network", eventBody, originalError);
                }

            }

            // The original error is rethrown unchanged whether or not it was reported, so callers
            // see the same error the wrapped network produced.
            throw originalError;
        }
    }
}
