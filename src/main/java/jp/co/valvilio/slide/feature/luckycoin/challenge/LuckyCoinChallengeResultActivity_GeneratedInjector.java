/*
 * Contract for injecting dependencies into a LuckyCoinChallengeResultActivity; the Hilt base
 * activity calls it.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

public interface LuckyCoinChallengeResultActivity_GeneratedInjector {
    void injectChallengeResultActivity(LuckyCoinChallengeResultActivity luckyCoinChallengeResultActivity);
}
