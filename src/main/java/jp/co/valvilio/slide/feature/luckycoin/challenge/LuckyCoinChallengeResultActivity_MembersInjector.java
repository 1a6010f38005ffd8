package jp.co.valvilio.slide.feature.luckycoin.challenge;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.InAppReviewHelper;

/**
 * This setter writes the helper field directly, so that field must not be private.
 */
public final class LuckyCoinChallengeResultActivity_MembersInjector implements MembersInjector<LuckyCoinChallengeResultActivity> {
    public static void injectInAppReviewHelper(LuckyCoinChallengeResultActivity luckyCoinChallengeResultActivity, InAppReviewHelper inAppReviewHelper) {
        luckyCoinChallengeResultActivity.inAppReviewHelper = inAppReviewHelper;
    }
}
