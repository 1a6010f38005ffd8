/*
 * Routes a click to one of four handlers on the given activity, chosen by the type code fixed at
 * construction, so one listener class serves several buttons.
 */
package com.valvilio.gap.ads.mission_core.activity;

import android.view.View;

public final class RewardBrowserClickListener implements View.OnClickListener {

    public final int mType;
    public final RakutenRewardBrowserActivity mActivity;

    public RewardBrowserClickListener(RakutenRewardBrowserActivity activity, int type) {
        mType = type;
        mActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mType) {
            case 0:
                mActivity.finishOnClick(v);
                break;
            case 1:
                mActivity.goBackOnClick(v);
                break;
            case 2:
                mActivity.goForwardOnClick(v);
                break;
            // Any code other than 0, 1 or 2, negatives included, reloads.
            default:
                mActivity.reloadOnClick(v);
        }
    }
}
