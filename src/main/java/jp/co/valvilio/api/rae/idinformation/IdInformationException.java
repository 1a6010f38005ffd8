/*
 * Volley error for a failure reported by the id information service, carrying the service error
 * code, its description as the message and the request that received it. Instances from
 * RequestUtils have no request or response, and the request classes wrap them in copies that have
 * both.
 */
package jp.co.valvilio.api.rae.idinformation;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class IdInformationException extends VolleyError {
    public final String errorCode;

    public final String message;

    public final Request<?> request;

    public IdInformationException(String errorCode, String message, Request<?> request,
            NetworkResponse response, IdInformationException cause) {
        // Passes the response to VolleyError, so networkResponse is null for exceptions built from
        // a parsed body alone.
        super(response);
        this.errorCode = errorCode;
        this.message = message;
        this.request = request;
        // The cause is attached only when one is given, so an exception made without one keeps no
        // cause.
        if (cause != null)
            initCause(cause);
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the service's description instead of a message stored in Throwable.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public Request<?> getRequest() {
        return request;
    }

    @Override
    public final String toString() {
        // Throwable's text already includes getMessage(), so the result reads like "<class name>:
        // <description>, Code: <code>".
        return super.toString() + ", Code: " + errorCode;
    }
}
