/*
 * Base for fragments that logs onCreate, onStart, onResume and onStop through Timber, tagged with
 * the subclass's simple name. It holds the ad tracking service, the analytics helper and a
 * Firebase Analytics instance for subclasses to use.
 */
package jp.co.valvilio.slide;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import jp.co.valvilio.slide.common.tracking.Analytics;
import jp.co.valvilio.slide.service.tracking.AdTrackingService;

import timber.log.Timber;

public abstract class BaseFragment extends Hilt_BaseFragment {

    @Inject
    public AdTrackingService adTrackingService;

    @Inject
    public Analytics analytics;

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("OnCreate");
        // Obtained from the host activity, which is attached by the time onCreate runs; the field
        // stays null until this point.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onStop");
    }
}
