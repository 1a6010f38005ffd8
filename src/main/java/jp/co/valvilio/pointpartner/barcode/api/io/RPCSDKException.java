package jp.co.valvilio.pointpartner.barcode.api.io;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * This class is the RPC SDK exception.
 */
class RPCSDKException extends VolleyError {

    /**
     * The error code
     */
    private final String mErrorCode;

    /**
     * The error message
     */
    private final String mErrorMessage;

    /**
     * The request object
     */
    private final Request<?> mRequest;

    /**
     * Constructor with the error code and error message
     * @param errorCode the error code
     * @param errorMessage the error message
     */
    public RPCSDKException(String errorCode, String errorMessage) {
        // Request, response and cause stay null, so networkResponse is null too.
        this(errorCode, errorMessage, null, null, null);
    }

    /**
     * Constructor with the error code, error message and NetworkResponse.
     *
     * @param errorCode the error code
     * @param errorMessage the error message
     * @param request the request
     * @param response the network response
     * @param cause the cause, may be null
     */
    public RPCSDKException(String errorCode, String errorMessage, Request<?> request,
                           NetworkResponse response, Throwable cause) {
        // VolleyError keeps the response as networkResponse. The code and message are held
        // separately from it.
        super(response);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mRequest = request;

        // initCause may run only once per Throwable. A null cause leaves it unset.
        if (cause != null) {
            initCause(cause);
        }
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    /**
     * Getter for the message.
     */
    @Override
    public String getMessage() {
        // Returns the server message instead of a composed one. Throwable.toString uses it as
        // well.
        return mErrorMessage;
    }

    /**
     * Getter for the Request.
     *
     * @return the Request
     */
    public Request<?> getRequest() {
        return mRequest;
    }

    @Override
    public String toString() {
        // Example: "...RPCSDKException: bad token, Code: E1". With a null message only the class
        // name comes before ", Code:".
        return super.toString() + ", Code: " + mErrorCode;
    }

}
