/*
 * Contract the activity's component is cast to when injecting the concrete activity.
 */
package jp.co.valvilio.slide.feature.home.presentation.videoreward;

public interface VideoRewardAdActivity_GeneratedInjector {
  void inject(VideoRewardAdActivity videoRewardAdActivity);
}
