/*
 * Contract for injecting dependencies into a LuckyCoinChallengeActivity; the Hilt base activity
 * calls it.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

public interface LuckyCoinChallengeActivity_GeneratedInjector {
    void injectChallengeActivity(LuckyCoinChallengeActivity luckyCoinChallengeActivity);
}
