/*
 * Context-available listener that calls inject() on its history activity once the context exists,
 * so members are injected during the activity's creation.
 */
package jp.co.valvilio.slide.luckycoin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LuckyCoinHistoryActivity$1 implements OnContextAvailableListener
{
    public final Hilt_LuckyCoinHistoryActivity activity;

    public Hilt_LuckyCoinHistoryActivity$1(Hilt_LuckyCoinHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        activity.inject();
    }
}
