/*
 * Declares the method the component implements to inject an OverlayTutorialActivity's members.
 */
package jp.co.valvilio.slide;

public interface OverlayTutorialActivity_GeneratedInjector {
  void inject(OverlayTutorialActivity overlayTutorialActivity);
}
