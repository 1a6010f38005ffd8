/*
 * Drives the SMS authentication screen through three operations: status check, code request and
 * code verification. Each operation shows loading, sends a request built from SmsAuthManager's
 * shared DAO and routes the reply to its own callback. Every callback hides loading, then either
 * hands the DTO to handleResult with call number 1, 2 or 3, or maps the failure to a view state.
 * phoneNumber and authCode must be set before the matching request is built, because they are read
 * at that moment. handleResult turns each result and auth status pair into view changes and
 * tracking events.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.pointpartner.sms_auth.tracker.SmsAuthTracker;


class SmsAuthPresenter implements ISmsAuthContract.UserActionsListener {
    public final ISmsAuthContract.View view;
    public final SmsAuthTracker tracker;
    /**
     * Read when checkStatus or requestAuthCode builds its request.
     */
    public String phoneNumber;
    /**
     * Read when verifyAuthCode builds its request.
     */
    public String authCode;

    /**
     * Handles the status-check reply, and success goes to handleResult as call 1.
     */
    public ISmsAuthDao.ISmsAuthDaoCallback checkStatusCallback = new ISmsAuthDao.ISmsAuthDaoCallback() {
        @Override
        public void onSuccess(SmsAuthDto dto) {
            view.showLoading(false);
            handleResult(dto, 1);
        }

        @Override
        public void onError(VolleyError error) {
            view.showLoading(false);
            // networkResponse is null when there was no HTTP reply, so the status code is read
            // only when it exists. NoConnectionError is tested first and wins over any status.
            boolean is401 = error.networkResponse != null && error.networkResponse.statusCode == 401;
            boolean is503 = error.networkResponse != null && error.networkResponse.statusCode == 503;
            if (error instanceof NoConnectionError) {
                view.showSendingState();
            } else if (is401) {
                // On a 401 nothing is shown. Instead, a retry that reruns checkStatus is handed to
                // SmsAuthManager, and this callback does not run it itself.
                SmsAuthManager.instance.setRetryCall(new RetryCall() {
                    @Override
                    public void execute() {
                        checkStatus();
                    }
                });
            } else if(is503) {
                // A 503 offers a resend instead of the generic error.
                view.showResendAvailable();
            }  else {
                view.showNetworkError();
            }
        }
    };

    /**
     * Uses the same error mapping as checkStatusCallback. Success is call 2, and a 401 retry
     * reruns requestAuthCode.
     */
    public ISmsAuthDao.ISmsAuthDaoCallback requestCodeCallback = new ISmsAuthDao.ISmsAuthDaoCallback() {
        @Override
        public void onSuccess(SmsAuthDto dto) {
            view.showLoading(false);
            handleResult(dto, 2);
        }

        @Override
        public void onError(VolleyError error) {
            view.showLoading(false);
            boolean is401 = error.networkResponse != null && error.networkResponse.statusCode == 401;
            boolean is503 = error.networkResponse != null && error.networkResponse.statusCode == 503;
            if (error instanceof NoConnectionError) {
                view.showSendingState();
            } else if (is401) {
                SmsAuthManager.instance.setRetryCall(new RetryCall() {
                    @Override
                    public void execute() {
                        requestAuthCode();
                    }
                });
            } else if (is503) {
                view.showResendAvailable();
            } else {
                view.showNetworkError();
            }
        }
    };

    /**
     * Uses the same error mapping again. Success is call 3, and a 401 retry reruns verifyAuthCode.
     */
    public ISmsAuthDao.ISmsAuthDaoCallback verifyCodeCallback = new ISmsAuthDao.ISmsAuthDaoCallback() {
        @Override
        public void onSuccess(SmsAuthDto dto) {
            view.showLoading(false);
            handleResult(dto, 3);
        }

        @Override
        public void onError(VolleyError error) {
            view.showLoading(false);
            boolean is401 = error.networkResponse != null && error.networkResponse.statusCode == 401;
            boolean is503 = error.networkResponse != null && error.networkResponse.statusCode == 503;
            if (error instanceof NoConnectionError) {
                view.showSendingState();
            } else if (is401) {
                SmsAuthManager.instance.setRetryCall(new RetryCall() {
                    @Override
                    public void execute() {
                        verifyAuthCode();
                    }
                });
            } else if (is503) {
                view.showResendAvailable();
            } else {
                view.showNetworkError();
            }
        }
    };

    public SmsAuthPresenter(ISmsAuthContract.View view, SmsAuthTracker tracker) {
        this.view = view;
        this.tracker = tracker;
    }

    /**
     * Shows the authentication-failed state and records a close click tagged with the given call
     * number.
     */
    public final void trackAttempt(int trackingCall) {
        view.showAuthenticationFailed();
        tracker.trackCloseClick(trackingCall);
    }

    // call: 1 = status check, 2 = code request, 3 = code verification
    public final void handleResult(SmsAuthDto dto, int call) {
        // The deserializer yields an empty result status when result_status or its value is
        // missing. That case, like a null DTO, is shown as a network error.
        if (dto == null || TextUtils.isEmpty(dto.getResultStatus())) {
            view.showNetworkError();
            return;
        }

        // Only SUCCESS inspects the auth status. MAINTENANCE moves on to the next screen, and
        // every other result status, known or not, falls through to the network error.
        switch (dto.getResultStatus()) {
            case "SUCCESS":
                // A successful result with no auth status (missing or empty in the JSON) is also
                // treated as a network error.
                if (TextUtils.isEmpty(dto.getAuthStatus())) {
                    view.showNetworkError();
                    return;
                }
                switch (dto.getAuthStatus()) {
                    case "VERIFIED":
                        view.setAuthenticated();
                        view.showCountdown();
                        tracker.trackCompleteView();
                        break;
                    case "PREVIOUS_REQUEST_ONGOING":
                        view.disableSubmitButton();
                        tracker.trackPreviousRequestError(call);
                        break;
                    case "NO_NEED_AUTHENTICATION":
                        view.hideKeyboard();
                        break;
                    case "LOCKED":
                        // Only lock_type AUDIT_LOCK takes the audit branch. Any other value,
                        // including the empty default, is handled as an ordinary lock.
                        if(!TextUtils.isEmpty(dto.getLockType()) && "AUDIT_LOCK".equals(dto.getLockType())) {
                            tracker.trackAuditLockView();
                            view.clearCodeInput();
                        }
                        else {
                            tracker.trackLockView();
                            view.showCodeEntryError();
                        }
                        break;
                    case "NEED_AUTHENTICATION":
                        // Verification (3) hides the sending state and records a session timeout.
                        // A status check or code request only hides loading, and any other call
                        // number does nothing.
                        switch (call) {
                            case 3:
                                view.hideSendingState();
                                tracker.trackSessionTimeoutError();
                                break;
                            case 2:
                            case 1:
                                view.hideLoading();
                                break;
                        }
                        break;
                    case "NEED_VERIFICATION":
                        view.enableSubmitButton();
                        break;
                    case "WRONG_CODE":
                        view.showTimeoutMessage();
                        tracker.trackInvalidPinError();
                        break;
                    case "AUTHENTICATION_OFF":
                        // Example: call 2 or 3 shows the terms dialog and tracks the error with
                        // that number, while a status check (1) only hides the keyboard.
                        switch (call) {
                            case 1:
                                view.hideKeyboard();
                                break;
                            case 2:
                                view.showTermsDialog();
                                tracker.trackAuthOffError(call);
                                break;
                            case 3:
                                view.showTermsDialog();
                                tracker.trackAuthOffError(call);
                                break;
                        }
                        break;
                    case "INVALID_PHONE_NUMBER":
                        view.resetCountdown();
                        tracker.trackInvalidPhoneError();
                        break;
                    case "AUTHENTICATED":
                        // setAuthenticated runs for every call number before the call-specific
                        // step.
                        view.setAuthenticated();
                        switch (call) {
                            case 2:
                                view.showSmsSentMessage();
                                break;
                            case 3:
                                view.showCountdown();
                                tracker.trackCompleteView();
                                break;
                            case 1:
                                view.hideKeyboard();
                                break;
                        }
                        break;
                    // An unknown auth status under SUCCESS is also shown as a network error.
                    default:
                        view.showNetworkError();
                }
                break;
            case "MAINTENANCE":
                view.navigateToNext();
                break;
            case "SYSTEM_ERROR":
            case "BUSINESS_ERROR":
            case "INPUT_ERROR":
            default:
                view.showNetworkError();
        }
    }

    /**
     * Goes through the ISmsAuthDao interface, unlike the two request methods below.
     */
    public void checkStatus() {
        view.showLoading(true);
        SmsAuthManager.instance.getSmsAuthDao().getAuthenticationStatus(phoneNumber, checkStatusCallback);
    }

    public final void requestAuthCode() {
        view.showLoading(true);
        // The cast requires the manager to hold the Volley implementation, otherwise it throws
        // ClassCastException. That implementation's client and request queue are then used
        // directly.
        SmsAuthDaoVolleyRAEImpl dao = (SmsAuthDaoVolleyRAEImpl) SmsAuthManager.instance.getSmsAuthDao();
        // The listeners forward Volley's success and error callbacks to requestCodeCallback, so
        // replies take the same path as a DAO call.
        final ISmsAuthDao.ISmsAuthDaoCallback callback = requestCodeCallback;
        Response.Listener<SmsAuthDto> listener = new Response.Listener<SmsAuthDto>() {
            @Override
            public void onResponse(SmsAuthDto response) {
                callback.onSuccess(response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        };
        SmsAuthRequestCodeRequest request =
                new SmsAuthRequestCodeRequest(dao.client, listener, errorListener, phoneNumber);
        // Enqueuing sends the request asynchronously, and the listeners run later.
        dao.requestQueue.add(request);
    }

    public final void verifyAuthCode() {
        view.showLoading(true);
        // Mirrors requestAuthCode, but builds a verify request from authCode and reports through
        // verifyCodeCallback.
        SmsAuthDaoVolleyRAEImpl dao = (SmsAuthDaoVolleyRAEImpl) SmsAuthManager.instance.getSmsAuthDao();
        final ISmsAuthDao.ISmsAuthDaoCallback callback = verifyCodeCallback;
        Response.Listener<SmsAuthDto> listener = new Response.Listener<SmsAuthDto>() {
            @Override
            public void onResponse(SmsAuthDto response) {
                callback.onSuccess(response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        };
        SmsAuthVerifyCodeRequest request =
                new SmsAuthVerifyCodeRequest(dao.client, listener, errorListener, authCode);
        dao.requestQueue.add(request);
    }
}
