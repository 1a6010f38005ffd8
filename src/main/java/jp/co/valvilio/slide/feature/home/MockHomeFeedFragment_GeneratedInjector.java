package jp.co.valvilio.slide.feature.home;

/**
 * Hilt_MockHomeFeedFragment casts generatedComponent() to this type to inject the fragment.
 */
public interface MockHomeFeedFragment_GeneratedInjector {
  void injectMockHomeFeedFragment(MockHomeFeedFragment mockHomeFeedFragment);
}
