/*
 * Declares the injection entry point that Hilt_DesignActivity reaches by casting its component.
 */
package jp.co.valvilio.slide.home;

public interface DesignActivity_GeneratedInjector {
   void injectDesignActivity(DesignActivity activity);
}
