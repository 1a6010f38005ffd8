package jp.co.valvilio.slide.debug.debugapp.idsdk;

/**
 * The activity component implements this for IdSdkTestActivity; Hilt_IdSdkTestActivity casts its component to it.
 */
public interface IdSdkTestActivity_GeneratedInjector {
  void inject(IdSdkTestActivity idSdkTestActivity);
}
