/*
 * Dagger members injector that sets the single inAppReviewHelper field of
 * LuckyCoinChallengeResultActivity. It pulls the value from its provider each time injectMembers
 * runs.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.InAppReviewHelper;

public final class LuckyCoinChallengeResultActivity_MembersInjector implements MembersInjector<LuckyCoinChallengeResultActivity> {
    private final javax.inject.Provider<InAppReviewHelper> inAppReviewHelperProvider;

    public LuckyCoinChallengeResultActivity_MembersInjector(javax.inject.Provider<InAppReviewHelper> inAppReviewHelperProvider) {
        this.inAppReviewHelperProvider = inAppReviewHelperProvider;
    }

    /**
     * Forwards to the constructor; the provider is stored and not read until injection.
     */
    public static MembersInjector<LuckyCoinChallengeResultActivity> create(javax.inject.Provider<InAppReviewHelper> inAppReviewHelperProvider) {
        return new LuckyCoinChallengeResultActivity_MembersInjector(inAppReviewHelperProvider);
    }

    @Override
    public void injectMembers(LuckyCoinChallengeResultActivity instance) {
        injectInAppReviewHelper(instance, inAppReviewHelperProvider.get());
    }

    /**
     * Writes the field directly, so it can set a value without a provider; no null check is made.
     */
    public static void injectInAppReviewHelper(LuckyCoinChallengeResultActivity luckyCoinChallengeResultActivity, InAppReviewHelper inAppReviewHelper) {
        luckyCoinChallengeResultActivity.inAppReviewHelper = inAppReviewHelper;
    }
}
