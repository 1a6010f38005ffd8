package jp.co.valvilio.slide.debug.debugapp.client;

/**
 * The fragment component implements this for ClientDataDebugFragment; Hilt_ClientDataDebugFragment
 * casts its component to it.
 */
public interface ClientDataDebugFragment_GeneratedInjector {
  void inject(ClientDataDebugFragment clientDataDebugFragment);
}
