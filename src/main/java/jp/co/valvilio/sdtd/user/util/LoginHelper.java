package jp.co.valvilio.sdtd.user.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import jp.co.valvilio.api.rae.engine.EngineException;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.AuthIntentException;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.NotLoggedInException;
import jp.co.valvilio.sdtd.user.R;
import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintException;
import jp.co.valvilio.sdtd.user.internal.Utils;

/**
 * Utility class to perform some common helper tasks related to authentication.
 */
public final class LoginHelper {
    /**
     * Response callback for receiving a value once an auth task is completed.
     *
     * @param <T> the type of value to expect if successful
     */
    public interface AuthSuccessCallback<T> {
        public void onSuccess(T value);
    }

    public interface AuthErrorCallback {
        public void onError(Exception error);
    }

    /**
     * Combined callback used by the helper tasks. Both methods are invoked from onPostExecute, on
     * the UI thread.
     */
    public interface AuthCallback<T> extends AuthSuccessCallback<T>, AuthErrorCallback { }

    /**
     * Fetches list of accounts for the currently logged in site. If the list is
     * successfully fetched, it will be passed to the callback's
     * {@link AuthCallback#onSuccess(Object)} method.
     * If an error occurs, it will be passed to the callback's
     * {@link AuthCallback#onError(Exception)} method.
     *
     * @param callback the callback to execute back on the UI thread
     * @return the {@link AsyncTask} that is executed in the background
     */
    public static AsyncTask<Void, Void, List<AccountInfo>> fetchAccounts(
            AuthCallback<List<AccountInfo>> callback
    ) {
        // Runs on the thread pool so the task is not queued behind other AsyncTasks on the default
        // serial executor.
        return new AsyncTask<Void, Void, List<AccountInfo>>() {
            // Written in doInBackground and read in onPostExecute. AsyncTask makes the write
            // visible to the UI thread.
            public Exception error;

            @Override
            public final List<AccountInfo> doInBackground(Void... voids) {
                List accounts;
                try {
                    // Requests only the first-name and last-name fields for each account.
                    accounts = LoginManager.getInstance().getAccountService()
                            .getAccountInfos((List) Arrays.asList("_firstName", "_lastName"));
                } catch (Exception e) {
                    // Any exception, including runtime ones, is caught and delivered to onError
                    // instead of ending the task abnormally.
                    error = e;
                    accounts = null;
                }
                return accounts;
            }

            @Override
            public final void onPostExecute(List<AccountInfo> accounts) {
                // Success depends on error alone. A null list returned by the service is still
                // passed to onSuccess.
                if (error == null) {
                    callback.onSuccess(accounts);
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Saves the credentials directly. If no password is given, only the
     * username is passed on.
     *
     * @param username the user's name
     * @param password the user's password, may be null
     * @param callback the callback for responding once the credentials are saved
     * @return the async task performing the save operation
     */
    public static AsyncTask<Void, Void, Void> saveCredentials(
            String username, String password, AuthCallback<Void> callback
    ) {
        // Checked on the caller's thread, so a missing username fails before any task starts.
        Objects.requireNonNull(username);
        return new AsyncTask<Void, Void, Void>() {
            public Exception error;

            @Override
            public final Void doInBackground(Void... voids) {
                try {
                    LoginService loginService = LoginManager.getInstance().getLoginService();
                    // A null password saves only the username, so no password is passed to the
                    // service.
                    if (password == null) {
                        loginService.logout2(username);
                    } else {
                        loginService.login2(username, password);
                    }
                } catch (Exception e) {
                    error = e;
                }
                return null;
            }

            @Override
            public final void onPostExecute(Void nothing) {
                if (error == null) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches an {@link AuthResponse} from the login service.
     *
     * @param callback the callback to execute back on the UI thread
     * @return the {@link AsyncTask} that is executed in the background
     */
    public static <T> AsyncTask<Void, Void, AuthResponse<T>> fetchAuthResponse(
            String method, AuthCallback<AuthResponse<T>> callback
    ) {
        // Checked on the caller's thread, so a missing method fails before any task starts.
        Objects.requireNonNull(method);
        return new AsyncTask<Void, Void, AuthResponse<T>>() {
            public Exception error;

            @Override
            public final AuthResponse<T> doInBackground(Void... voids) {
                AuthResponse response;
                try {
                    response = LoginManager.getInstance().getLoginService().fetchAuthResponse(method);
                } catch (Exception e) {
                    error = e;
                    response = null;
                }
                return response;
            }

            @Override
            public final void onPostExecute(AuthResponse<T> response) {
                if (error == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Refreshes the session in the background. The result is not reported.
     */
    public static void refreshLoginInBackground() {
        // The refresh runs with no callback, so its outcome and any error are not reported.
        new RefreshSessionTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Handles a number of exceptions by either showing UI or displaying
     * an error message.
     * <p>
     * If the specified throwable is an {@link AuthIntentException}, it will start
     * the activity for the exception's intent.
     * <p>
     * If the specified throwable is a {@link VolleyError} or an {@link AuthException},
     * it will show the appropriate error message dialog.
     *
     * @param caller the activity calling this method (for showing dialogs / UI)
     * @param e      the exception to handle
     */
    public static void handleError(Activity caller, Exception e) {
        // Checked first, so an AuthIntentException always opens its intent rather than an error
        // dialog.
        if (e instanceof AuthIntentException) {
            AuthIntentException ioException = (AuthIntentException) e;
            caller.startActivity(ioException.getIntent());
        } else if (e instanceof VolleyError || e instanceof AuthException) {
            // Exceptions that are neither VolleyError nor AuthException fall through with no UI at
            // all.
            Utils.showErrorDialog(caller, getErrorMessage(e, caller));
        }
    }

    /**
     * Returns the appropriate error message for the specified {@link Exception}.
     * <p>
     * {@link NotLoggedInException}, {@link AccountNotFoundException},
     * {@link AuthFailureError} (with an "invalid_client" engine error or otherwise),
     * {@link NoConnectionError}, {@link TimeoutError}, {@link ServerError} and an
     * {@link AuthException} with the message "invalid_username" each map to their own
     * string resource. A {@link FingerprintException} returns its detail message.
     * Anything else maps to a generic error message.
     *
     * @param cause the exception to handle
     * @param context the context from which resources should be found.
     * @return an error message corresponding to the specified {@link Exception}.
     */
    public static String getErrorMessage(
            Exception cause, Context context
    ) {
        String errorMessage;
        // cause must not be null. A null root cause is fine because instanceof is false for null.
        Throwable rootCause = cause.getCause();

        // The first matching branch wins. The invalid_client case must stay above the general
        // AuthFailureError branch, which would otherwise catch it.
        if (cause instanceof NotLoggedInException) {
            errorMessage = context.getString(R.string.user__error_not_logged_in);
        } else if (cause instanceof AccountNotFoundException) {
            errorMessage = context.getString(R.string.user__error_account_not_found);
        } else if (cause instanceof AuthFailureError
                && rootCause instanceof EngineException
                && ((EngineException)rootCause).getErrorCode().equals("invalid_client")) {
            errorMessage = context.getString(R.string.user__error_invalid_client);
        } else if (cause instanceof AuthFailureError) {
            errorMessage = context.getString(R.string.user__error_invalid_credentials);
        } else if (cause instanceof NoConnectionError) {
            errorMessage = context.getString(R.string.user__error_no_connection);
        } else if (cause instanceof TimeoutError) {
            errorMessage = context.getString(R.string.user__error_timeout);
        } else if (cause instanceof ServerError) {
            errorMessage = context.getString(R.string.user__error_server_error);
        } else if (cause instanceof FingerprintException) {
            // The message is used verbatim and is null if the exception carries no message.
            errorMessage = cause.getMessage();
        } else if (cause instanceof AuthException && "invalid_username".equals(cause.getMessage())) {
            errorMessage = context.getString(R.string.user__error_invalid_username);
        } else {
            errorMessage = context.getString(R.string.user__error_other);
        }

        return errorMessage;
    }
}
