package jp.co.valvilio.api.rae.engine;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class EngineException extends VolleyError {
    public final String errorCode;
    public final String message;
    public final Request<?> request;

    /**
     * The description is kept in its own field and returned by getMessage, so the superclass
     * message is not used. cause may be null.
     */
    public EngineException(String errorCode, String message, Request<?> request, NetworkResponse response, EngineException cause) {
        super(response);
        this.errorCode = errorCode;
        this.message = message;
        this.request = request;
        if (cause != null) {
            initCause(cause);
        }
    }

    /**
     * Get Engine's error code for the problem
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Get the error description
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Get the original request
     */
    public Request<?> getRequest() {
        return request;
    }

    /**
     * Appends the error code to the default description
     */
    @Override
    public final String toString() {
        // Throwable.toString reads getLocalizedMessage, which returns the Engine description, so
        // the output is class name, description, then code.
        return super.toString() + ", Code: " + errorCode;
    }
}
