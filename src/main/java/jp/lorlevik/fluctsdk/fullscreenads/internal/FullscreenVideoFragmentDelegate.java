package jp.lorlevik.fluctsdk.fullscreenads.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jp.lorlevik.fluctsdk.shared.fragment.FragmentWrapper;

/**
 * The work of LorlevikFullscreenVideoFragmentSupport: on its first resume it starts the fullscreen player for the
 * group and unit, and when the player returns it reports the close to the unit's subscriber. The fragment removes
 * itself once nothing is left to start.
 */
class FullscreenVideoFragmentDelegate {

    static final int REQUEST_CODE = 1;

    private static final String STATE_ACTIVITY_STARTED = "jp.lorlevik.fluctsdk.fullscreenads.internal.FullscreenVideoFragmentDelegate.ACTIVITY_STARTED";

    private final FragmentWrapper fragment;

    private final String groupId;

    private final String unitId;

    private boolean activityStarted;

    FullscreenVideoFragmentDelegate(FragmentWrapper fragment, Bundle savedInstanceState, String groupId, String unitId) {
        this.fragment = fragment;
        this.groupId = groupId;
        this.unitId = unitId;
        this.activityStarted = savedInstanceState != null && savedInstanceState.getBoolean(STATE_ACTIVITY_STARTED);
    }

    /**
     * Starts the player once; later resumes (the player has returned) start nothing.
     */
    boolean onResumeTryStartingActivity() {
        if (activityStarted) {
            return false;
        }
        activityStarted = true;
        fragment.startActivityForResult(
                LorlevikFullscreenVideoActivity.createIntent(fragment.getActivity(), groupId, unitId), REQUEST_CODE);
        return true;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        LorlevikRewardedVideoLorlevikEventBus.Subscriber subscriber =
                LorlevikRewardedVideoLorlevikEventBus.getInstance().getSubscriber(groupId, unitId);
        if (subscriber != null) {
            Activity closedFrom = fragment.getActivity();
            subscriber.onClosed(closedFrom);
        }
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_ACTIVITY_STARTED, activityStarted);
    }
}
