/*
 * Injection entry point that the generated component implements for LuckyCoinChallengeActivity.
 */
package jp.co.valvilio.slide.luckycoin;

public interface LuckyCoinChallengeActivity_GeneratedInjector
{
    void inject(LuckyCoinChallengeActivity luckycoinchallengeactivity);
}
