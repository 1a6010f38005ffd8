/*
 * Runnable that defers one of two MediationServiceImpl calls until run, with all arguments
 * captured up front. The constructor used fixes kind, and three Object fields hold different types
 * depending on kind. run restores those types by casting, then calls d for kind 0 or c for kind 1.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;

public final class MediationRunnable implements Runnable {
    public final int kind;
    public final MediationServiceImpl service;
    /**
     * Holds a String for kind 0 and a c3 for kind 1.
     */
    public final Object adapterInput;
    public final com.applovin.impl.mediation.h adapter;
    /**
     * Holds a MaxAdapterParametersImpl for kind 0 and a ViewGroup for kind 1.
     */
    public final Object parameters;
    /**
     * Holds a y2 for kind 0 and a Lifecycle for kind 1.
     */
    public final Object lifecycle;
    public final Activity activity;
    public final com.applovin.impl.mediation.ads.a.a_2 callback;

    public MediationRunnable(MediationServiceImpl mediationServiceImpl, com.applovin.impl.mediation.h mediationLoader, String str, MaxAdapterParametersImpl maxAdapterParametersImpl, com.applovin.impl.y2 y2Var, Activity activity2, com.applovin.impl.mediation.ads.a.a_2 adViewCallback) {
        this.kind = 0;
        this.service = mediationServiceImpl;
        this.adapter = mediationLoader;
        this.adapterInput = str;
        this.parameters = maxAdapterParametersImpl;
        this.lifecycle = y2Var;
        this.activity = activity2;
        this.callback = adViewCallback;
    }

    @Override
    public final void run() {
        use(this.kind, this.adapter, this.adapterInput, this.parameters, this.lifecycle, this.service, this.activity, this.callback);
    }

    private static void use(int i, com.applovin.impl.mediation.h mediationLoader, Object obj, Object obj2, Object obj3, MediationServiceImpl mediationServiceImpl, Activity activity2, com.applovin.impl.mediation.ads.a.a_2 adViewCallback) {
        // The casts below hold because each constructor sets kind together with matching field
        // types. Any kind other than 0 takes the c branch, whose argument order puts the c3 before
        // the loader.
        if (i != 0) {
            MediationServiceImpl.c(mediationServiceImpl, (com.applovin.impl.c3) obj, mediationLoader, (ViewGroup) obj2, (Lifecycle) obj3, activity2, adViewCallback);
        } else {
            MediationServiceImpl.d(mediationServiceImpl, mediationLoader, (String) obj, (MaxAdapterParametersImpl) obj2, (com.applovin.impl.y2) obj3, activity2, adViewCallback);
        }
    }

    /**
     * Sets kind 1 and stores the event in adapterInput and the view group in parameters, the same
     * slots that kind 0 uses for the String and the adapter parameters.
     */
    public MediationRunnable(MediationServiceImpl mediationServiceImpl, com.applovin.impl.c3 adEvent, com.applovin.impl.mediation.h mediationLoader, ViewGroup viewGroup, Lifecycle lifecycle2, Activity activity2, com.applovin.impl.mediation.ads.a.a_2 adViewCallback) {
        this.kind = 1;
        this.service = mediationServiceImpl;
        this.adapterInput = adEvent;
        this.adapter = mediationLoader;
        this.parameters = viewGroup;
        this.lifecycle = lifecycle2;
        this.activity = activity2;
        this.callback = adViewCallback;
    }
}
