/*
 * Context-available listener that calls inject() on its activity, so field injection runs while
 * the activity is being created.
 */
package jp.co.valvilio.slide.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LoginActivityV3$1 implements OnContextAvailableListener
{
    public final Hilt_LoginActivityV3 activity;

    public Hilt_LoginActivityV3$1(Hilt_LoginActivityV3 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        activity.inject();
    }
}
