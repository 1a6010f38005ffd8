package jp.co.valvilio.api.rae.memberinformation;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Exception for the Member information API.
 */
public class MemberInformationException extends VolleyError {
    public final String errorCode;
    /**
     * Kept here because getMessage is overridden to return this value, not the VolleyError
     * message.
     */
    public final String message;
    public final Request<?> request;

    /**
     * Creates a new exception for the Member information API.
     *
     * @param errorCode the error code
     * @param message   the error message
     */
    public MemberInformationException(String errorCode, String message) {
        // This short form has no request, response or cause. The base request rewraps it with
        // those.
        this(errorCode, message, null, null, null);
    }

    /**
     * Returns the error code.
     *
     * @return the error code
     */
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Returns the request that caused the error.
     *
     * @return the request
     */
    public Request<?> getRequest() {
        return request;
    }

    @Override
    public final String toString() {
        // Appends the code, e.g. "<super text>, Code: 42".
        return super.toString() + ", Code: " + errorCode;
    }

    /**
     * Creates a new exception for the Member information API.
     *
     * @param errorCode the error code
     * @param message   the error message
     * @param request   the request that caused the error
     * @param response  the network response
     * @param cause     the original exception, or null
     */
    public MemberInformationException(String errorCode, String message, Request<?> request,
            NetworkResponse response, MemberInformationException cause) {
        super(response);
        this.errorCode = errorCode;
        this.message = message;
        this.request = request;
        // initCause may succeed only once. super(response) sets no cause, so this is the single
        // call.
        if (cause != null) {
            initCause(cause);
        }
    }
}
