/*
 * Declares the injection entry point that Hilt_PointHistoryFragment reaches by casting its
 * component.
 */
package jp.co.valvilio.slide.debug.ui.notifications;

public interface PointHistoryFragment_GeneratedInjector {
   void injectPointHistoryFragment(PointHistoryFragment fragment);
}
