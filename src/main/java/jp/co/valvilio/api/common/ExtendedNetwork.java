/*
 * Extends Volley's BasicNetwork so that, once a nonzero lease in seconds is set, image responses
 * come back with their caching headers rewritten to keep them cached for that lease. Every other
 * request passes straight through. The Date and Expires values are produced by one shared
 * HTTP-date formatter, which each use locks.
 */
package jp.co.valvilio.api.common;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.SlideHurlStack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ExtendedNetwork extends BasicNetwork {

    /**
     * Lease in seconds; 0 turns the header rewriting off.
     */
    public int mCacheLease = 0;
    /**
     * SimpleDateFormat is not thread-safe, so every use below synchronizes on this instance.
     */
    public final SimpleDateFormat httpDateFormat =  createHttpDateFormat();

    private static SimpleDateFormat createHttpDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        // HTTP dates are written in GMT whatever the device time zone is.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public ExtendedNetwork(SlideHurlStack slideHurlStack) {
        super(slideHurlStack);
    }

    public void setImageCacheLease(int cacheLease) {
        mCacheLease = cacheLease;
    }

    // For image requests with a lease set, rewrites the caching headers so the response stays cached for the lease.
    @Override
    public final NetworkResponse performRequest(Request<?> request) throws VolleyError {
        if (request instanceof ImageRequest && mCacheLease != 0) {
            NetworkResponse response = super.performRequest(request);
            Map<String, String> headers = response.headers;
            // Date is reset to now only when the server sent one.
            if (headers.get("Date") != null) {
                synchronized (httpDateFormat) {
                    headers.put("Date", httpDateFormat.format(new Date()));
                }
            }
            headers.put("Cache-Control", "public, max-age=" + mCacheLease);
            long now = System.currentTimeMillis();
            synchronized (httpDateFormat) {
                // Multiplying by 1000L keeps the arithmetic in long; a lease of 3600 puts Expires
                // 3,600,000 ms after now, matching max-age=3600.
                headers.put("Expires", httpDateFormat.format(new Date(mCacheLease * 1000L + now)));
            }
            return response;
        } else {
            return super.performRequest(request);
        }
    }

}
