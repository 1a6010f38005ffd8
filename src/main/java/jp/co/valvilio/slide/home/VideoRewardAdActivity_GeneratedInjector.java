/*
 * Contract with one method that injects members into a VideoRewardAdActivity.
 */
package jp.co.valvilio.slide.home;

public interface VideoRewardAdActivity_GeneratedInjector {
    void inject(VideoRewardAdActivity videoRewardAdActivity);
}
