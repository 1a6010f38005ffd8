/*
 * Base for the app's activities: it logs each lifecycle step, reports screen views to Firebase
 * Analytics and to the injected ad tracking service, and keeps the application's current-activity
 * reference pointing at the resumed screen. onCreate must run first, because it sets
 * firebaseAnalytics, screenName and slideApp, which the later lifecycle methods and the logging
 * helpers read. Screens whose class name contains LockScreenActivity are reported once, at
 * creation; all other screens are reported on every start.
 */
package jp.co.valvilio.slide;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import jp.co.valvilio.slide.common.tracking.Analytics;
import jp.co.valvilio.slide.common.tracking.TrackingActionType;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.service.tracking.AdTrackingService;

import timber.log.Timber;

public abstract class BaseActivity extends Hilt_BaseActivity {

    public FirebaseAnalytics firebaseAnalytics;

    @Inject
    public Analytics analytics;

    public Analytics getAnalytics() {
        return analytics;
    }

    @Inject
    public AdTrackingService adTrackingService;

    @Inject
    public UserPref userPref;

    public SlideApp slideApp;

    /**
     * Starts empty and has screenName appended in onCreate; the result is used as the Firebase
     * event name passed to logNamedEvent.
     */
    public String screenHistory = "";

    public String screenName;

    /**
     * Returns the runtime subclass's canonical name, so each subclass gets its own tag;
     * Class.getCanonicalName returns null for anonymous or local classes.
     */
    public <T extends BaseActivity> String getTag() {
        return this.getClass().getCanonicalName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A Timber tag applies only to the next log call, so the tag is set again before each log
        // call.
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onCreate");

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Hilt performs field injection during this call, so adTrackingService and userPref are
        // only used after it.
        super.onCreate(savedInstanceState);
        // Window features have to be requested before a content view is set, so this call comes
        // right after super.onCreate; it enables the indeterminate bar that setProgress toggles.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        screenName = this.getClass().getSimpleName();
        screenHistory += screenName;

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Lock screen activities are tracked on creation
        if (screenName.contains("LockScreenActivity")) {

            // These events repeat what onStart sends for other screens. Sending them here and
            // skipping them there reports a lock screen once per creation, whereas a normal screen
            // that is stopped and started twice logs two SELECT_CONTENT events.
            adTrackingService.trackSimpleAction(TrackingActionType.SCREEN, screenName, "Started");

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Screen");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screenName);
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Bundle bundleNamed = new Bundle();
            bundleNamed.putString(FirebaseAnalytics.Param.ITEM_ID, "GUEST_" + userPref.getGuestId());
            bundleNamed.putString("item_category", "Started");
            // The event name is screenHistory, the accumulated screen-name string.
            logNamedEvent(bundleNamed, screenHistory);

        }

        // Assigned last, yet onResume, onPause and onDestroy dereference it, so those methods
        // depend on onCreate having completed.
        slideApp = (SlideApp) this.getApplicationContext();

    }

    @Override
    public void onDestroy() {

        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onDestroy");

        // Clears the app-wide reference only if it still points to this activity; if another
        // activity has already resumed and registered itself, that entry is left in place.
        if (this.equals(slideApp.getCurrentActivity())) {
            slideApp.setCurrentActivity(null);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onPause");
        // Paired with Adjust.onResume in onResume, so the Adjust SDK sees when this screen leaves
        // and re-enters the foreground.
        Adjust.onPause();

        if (this.equals(slideApp.getCurrentActivity())) {
            slideApp.setCurrentActivity(null);
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onResume");
        Adjust.onResume();

        // Registers this screen as the current one; onPause or onDestroy clears it only while it
        // is still this instance.
        slideApp.setCurrentActivity(this);

    }

    /**
     * Final with an empty body, so subclasses cannot react to user interaction through this hook.
     */
    @Override
    public final void onUserInteraction() {

    }

    @Override
    public void onStart() {

        super.onStart();
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onStart");

        // Don't double track the LSP intents
        if (!screenName.contains("LockScreenActivity")) {

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Screen");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screenName);
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Bundle bundleNamed = new Bundle();
            bundleNamed.putString(FirebaseAnalytics.Param.ITEM_ID, "GUEST_" + userPref.getGuestId());
            bundleNamed.putString("item_category", "Started");
            logNamedEvent(bundleNamed, screenHistory);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.tag(this.getClass().getSimpleName());
        Timber.d("onStop");
    }

    /**
     * Uses itemId both as the Firebase event name and as its ITEM_ID parameter, with the fixed
     * category "event".
     */
    public final void logActionEvent(String itemId) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "event");

        firebaseAnalytics.logEvent(itemId, bundle);

    }

    /**
     * Sends the caller's bundle unchanged under the given event name.
     */
    public final void logNamedEvent(Bundle bundle, String namedEvent) {
        firebaseAnalytics.logEvent(namedEvent, bundle);
    }

    public final void logContentSelected(String contentType, String itemId) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    public final void setUserProperty(String propertyName, String propertyValue) {
        firebaseAnalytics.setUserProperty(propertyName, propertyValue);
    }

    /**
     * Relies on the FEATURE_INDETERMINATE_PROGRESS request made in onCreate.
     */
    public void setProgress(boolean progress) {
        setSupportProgressBarIndeterminate(progress);
    }

    /**
     * Reports a BEHAVIOR action to the ad tracking service, passing the action and label through
     * in that order.
     */
    public final void trackBehavior(String action, String label) {
        adTrackingService.trackSimpleAction(TrackingActionType.BEHAVIOR, action, label);
    }

}
