package jp.co.valvilio.slide.debug.debugapp.adjust;

/**
 * The activity component implements this for AdjustDebugActivity; Hilt_AdjustDebugActivity casts its component to it.
 */
public interface AdjustDebugActivity_GeneratedInjector {
  void inject(AdjustDebugActivity adjustDebugActivity);
}
