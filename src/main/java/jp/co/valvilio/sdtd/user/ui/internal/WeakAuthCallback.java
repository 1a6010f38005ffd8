/*
 * Forwards auth success and error results to a login activity that is held only through a weak
 * reference, so a pending callback does not keep the activity alive; once the activity has been
 * collected, results are silently dropped.
 */
package jp.co.valvilio.sdtd.user.ui.internal;

import java.lang.ref.WeakReference;

import jp.co.valvilio.sdtd.user.ui.BaseLoginActivity;
import jp.co.valvilio.sdtd.user.util.LoginHelper;

public final class WeakAuthCallback implements LoginHelper.AuthCallback<Void> {
    public final WeakReference<LoginHelper.AuthCallback<Void>> activityRef;

    public WeakAuthCallback(BaseLoginActivity activity) {
        this.activityRef = new WeakReference<LoginHelper.AuthCallback<Void>>(activity);
    }

    @Override
    public final void onError(Exception error) {
        LoginHelper.AuthCallback<Void> activity = activityRef.get();
        if (activity != null) {
            activity.onError(error);
        }
    }

    @Override
    public final void onSuccess(Void nothing) {
        LoginHelper.AuthCallback<Void> activity = activityRef.get();
        if (activity != null) {
            // The Void result can only be null, so null is passed on directly.
            activity.onSuccess(null);
        }
    }
}
