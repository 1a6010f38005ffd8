/*
 * Lazily builds one shared holder that pulls TrackingSlide out of the app's Hilt singleton
 * component through an entry point, for code that cannot receive injection itself.
 */
package jp.co.valvilio.slide.common.util;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;

public class IntentHelper {

    public static IntentHelper instance;

    public final TrackingSlide trackingSlide;

    private IntentHelper() {
        IntentHelper.IntentHelperEntryPoint intentHelperEntryPoint = EntryPointAccessors
                .fromApplication(SlideApp.instance, IntentHelper.IntentHelperEntryPoint.class);
        trackingSlide = intentHelperEntryPoint.getTrackingSlide();
    }

    /**
     * Creates the instance on the first call only; that call needs SlideApp.instance already set,
     * since the constructor resolves the entry point from it.
     */
    public static IntentHelper getInstance() {
        if (instance == null) {
            instance = new IntentHelper();
        }
        return instance;
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface IntentHelperEntryPoint {
        TrackingSlide getTrackingSlide();
    }
}
