/*
 * Refreshes the login session on a background thread and keeps any exception in error. On the UI
 * thread it would report the outcome to callback, but the only constructor sets callback to null,
 * so nothing is reported.
 */
package jp.co.valvilio.sdtd.user.util;

import android.os.AsyncTask;

import jp.co.valvilio.sdtd.user.LoginManager;

/**
 * Background task for refreshing the session without showing any UI.
 */
class RefreshSessionTask extends AsyncTask<Void, Void, Void> {
    public final LoginHelper.AuthCallback callback;
    public Exception error;

    public RefreshSessionTask() {
        callback = null;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        try {
            LoginManager loginManager = LoginManager.getInstance();

            loginManager
                    .getLoginService()
                    .refreshSession();
        } catch (Exception error) {
            // The exception is caught and kept rather than rethrown, so a failed refresh still
            // lets the task complete normally.
            this.error = error;
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void nothing) {
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(nothing);
            } else {
                callback.onError(error);
            }
        }
    }
}
