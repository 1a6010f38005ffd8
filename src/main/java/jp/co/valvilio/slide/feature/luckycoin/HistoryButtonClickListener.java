/*
 * Handles a click on the lucky coin home screen by opening one of two history screens. The choice
 * comes from a flag on the activity's appConfigHolder.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivityRefactor;

public final class HistoryButtonClickListener implements View.OnClickListener {
    public final LuckyCoinHomeActivity activity;

    public HistoryButtonClickListener(final LuckyCoinHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The flag is read on every click, so a changed value takes effect on the next tap without
        // recreating the listener.
        if (activity.appConfigHolder.getLuckyCoinHistoryRefactorEnabled()) {
            activity.startActivity(new Intent(activity, LuckyCoinHistoryActivityRefactor.class));
        } else {
            activity.startActivity(new Intent(activity, LuckyCoinHistoryActivity.class));
        }
    }
}
