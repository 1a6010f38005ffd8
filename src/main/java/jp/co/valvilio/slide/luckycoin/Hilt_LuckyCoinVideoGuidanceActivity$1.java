/*
 * Context-available listener that triggers inject() on its video guidance activity when the
 * context becomes available, so members are injected during the activity's creation.
 */
package jp.co.valvilio.slide.luckycoin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LuckyCoinVideoGuidanceActivity$1 implements OnContextAvailableListener
{
    public final Hilt_LuckyCoinVideoGuidanceActivity activity;

    public Hilt_LuckyCoinVideoGuidanceActivity$1(Hilt_LuckyCoinVideoGuidanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        activity.inject();
    }
}
