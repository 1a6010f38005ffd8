/*
 * Runnable that captures up to six objects and, when run, replays them into one of five static
 * ad-loading or display calls, so the call can be posted to run elsewhere. The three constructors
 * fill the same six untyped fields in different orders, and run casts each field back to the type
 * its mode expects, so a mismatch between mode and stored types throws ClassCastException. Field
 * names do not match their roles: for example, mode 2 stores a MaxAdFormat in first and a String
 * in activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import com.ironsource.C3;
import com.ironsource.mediationsdk.ISBannerSize;

public final class DeferredAdTask implements Runnable {
    public final Object activity;
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    public final int mode;
    public final Object second;
    public final Object third;

    /**
     * Fixed to mode 1. The activity is the last argument but goes into its own slot, and the other
     * five fill first through fifth in order.
     */
    public DeferredAdTask(MediationServiceImpl mediationServiceImpl, com.applovin.impl.s4 mediationHost, com.applovin.impl.mediation.h mediationLoader, MaxAdapterParametersImpl maxAdapterParametersImpl, com.applovin.impl.d5 fifth, Activity activity) {
        this.mode = 1;
        this.first = mediationServiceImpl;
        this.second = mediationHost;
        this.third = mediationLoader;
        this.fourth = maxAdapterParametersImpl;
        this.fifth = fifth;
        this.activity = activity;
    }

    /**
     * General form, with the mode passed last. Modes 0, 3 and the default can only be built here,
     * so the caller must pass objects of the types that mode casts to.
     */
    public DeferredAdTask(Object obj, Object obj2, Object obj3, Context context, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.activity = context;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Fixed to mode 2. The format goes into first, and the four strings take second, third,
     * activity and fifth, which matches the cast order in run.
     */
    public DeferredAdTask(String str, String str2, MaxAdFormat maxAdFormat, String str3, com.applovin.impl.sdk.k sdk, String str4) {
        this.mode = 2;
        this.second = str;
        this.third = str2;
        this.first = maxAdFormat;
        this.activity = str3;
        this.fourth = sdk;
        this.fifth = str4;
    }

    @Override
    public final void run() {
        // Mode 0 casts the activity slot to Activity, even though this constructor accepts any
        // Context, so a plain Context fails here.
        switch (this.mode) {
            case 0:
                MaxFullscreenAdImpl.o((MaxFullscreenAdImpl) this.first, (String) this.second, (String) this.third, (Activity) this.activity, (ViewGroup) this.fourth, (Lifecycle) this.fifth);
                return;
            case 1:
                MediationServiceImpl.g((MediationServiceImpl) this.first, (com.applovin.impl.s4) this.second, (com.applovin.impl.mediation.h) this.third, (MaxAdapterParametersImpl) this.fourth, (com.applovin.impl.d5) this.fifth, (Activity) this.activity);
                return;
            case 2:
                com.applovin.impl.mediation.ads.a.b((String) this.second, (String) this.third, (MaxAdFormat) this.first, (String) this.activity, (com.applovin.impl.sdk.k) this.fourth, (String) this.fifth);
                return;
            case 3:
                com.applovin.impl.mediation.h.d((com.applovin.impl.mediation.h) this.first, (MaxSignalProvider) this.second, (MaxAdapterSignalCollectionParameters) this.third, (Activity) this.activity, (com.applovin.impl.d5) this.fourth, (com.applovin.impl.s4) this.fifth);
                return;
            // Any mode above 3, or a negative one, reads the fields as a View, an ISBannerSize, a
            // Context, FrameLayout.LayoutParams and a C3.
            default:
                com.ironsource.mediationsdk.l.b((com.ironsource.mediationsdk.q) this.first, (View) this.second, (ISBannerSize) this.third, (Context) this.activity, (FrameLayout.LayoutParams) this.fourth, (C3) this.fifth);
                return;
        }
    }
}
