/*
 * A VolleyError that carries an API error code and message, and optionally the HTTP response and
 * an underlying cause.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.io;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

class RPCSDKException extends VolleyError {

    public final String code;
    public final String message;

    public RPCSDKException(String code, String message) {
        this(code, message, null, null);
    }

    public RPCSDKException(String code, String message, NetworkResponse response, Throwable cause) {
        super(response);
        this.code = code;
        this.message = message;

        // The cause is attached only when one is given, so the two-argument form leaves it unset.
        if (cause != null) {
            initCause(cause);
        }
    }

    /**
     * Override message to use local fields instead of base from Exception
     */
    @Override
    public final String getMessage () {
        return message;
    };

    @Override
    public final String toString() {
        // Throwable.toString uses getLocalizedMessage, which defaults to the overridden
        // getMessage, giving the class name followed by ": PointAPI invalid result code: 1, Code:
        // 1".
        return super.toString() + ", Code: " + code;
    }
}
