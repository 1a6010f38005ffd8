/*
 * Hilt_MockHomeFeedFragment casts its component to this type and passes itself here.
 */
package jp.co.valvilio.slide.feature.home.presentation;

public interface MockHomeFeedFragment_GeneratedInjector {
  void injectMockHomeFeedFragment(MockHomeFeedFragment mockHomeFeedFragment);
}
