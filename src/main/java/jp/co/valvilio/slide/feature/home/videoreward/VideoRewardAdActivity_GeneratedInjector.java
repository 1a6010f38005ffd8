/*
 * Lets a component inject dependencies into a given VideoRewardAdActivity instance.
 */
package jp.co.valvilio.slide.feature.home.videoreward;

public interface VideoRewardAdActivity_GeneratedInjector {
   void injectVideoRewardAdActivity(VideoRewardAdActivity videoRewardAdActivity);
}
