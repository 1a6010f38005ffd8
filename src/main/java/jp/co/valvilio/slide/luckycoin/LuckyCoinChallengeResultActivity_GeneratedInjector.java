/*
 * Injection entry point that the generated component implements for
 * LuckyCoinChallengeResultActivity.
 */
package jp.co.valvilio.slide.luckycoin;

public interface LuckyCoinChallengeResultActivity_GeneratedInjector
{
    void inject(LuckyCoinChallengeResultActivity luckycoinchallengeresultactivity);
}
