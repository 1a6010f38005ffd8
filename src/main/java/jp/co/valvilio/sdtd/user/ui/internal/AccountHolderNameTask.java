package jp.co.valvilio.sdtd.user.ui.internal;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.account.AccountInfo;

/**
 * Looks up one account's info off the UI thread and hands it to the callback on the UI thread. On
 * AuthException the callback gets null instead.
 */
public final class AccountHolderNameTask extends AsyncTask<Void, Void, AccountInfo> {
    /**
     * Responds with the account information once it has been fetched.
     *
     * @see AccountHolderNameTask
     */
    public interface Callback {
        /**
         * Called once the account information has been retrieved or an error occurs.
         *
         * @param accountInfo the account information, or null if an error occurred
         */
        public void onAccountInfo(AccountInfo accountInfo);
    }

    public final String accountName;
    /**
     * Held weakly so a pending lookup does not keep the callback, such as an activity, alive. If
     * the callback is collected first, the result is dropped.
     */
    public final WeakReference<Callback> callbackRef;

    /**
     * Initializes the task with the account name, and a callback to respond with
     * the account information once it's been fetched.
     *
     * @param accountName the name of the account
     * @param callback    a callback to respond to once the account information has been fetched
     */
    public AccountHolderNameTask(String accountName, Callback callback) {
        this.accountName = accountName;
        callbackRef = new WeakReference<Callback>(callback);
    }

    @Override
    public final AccountInfo doInBackground(Void... voids) {
        AccountInfo accountInfo;

        try {
            Set<String> fields = new HashSet<String>(Arrays.asList(
                    "_firstName",
                    "_lastName"
            ));

            accountInfo = LoginManager.getInstance()
                    .getAccountService()
                    .getAccountInfo(accountName);
        } catch (AuthException e) {
            // Only AuthException is caught here. A null result is how the callback learns the
            // lookup failed.
            accountInfo = null;
        }

        return accountInfo;
    }

    @Override
    public final void onPostExecute(AccountInfo account) {
        // Runs on the UI thread. The callback is null when it was collected while the task was
        // running.
        Callback callback = callbackRef.get();
        if (callback != null) {
            callback.onAccountInfo(account);
        }
    }
}
