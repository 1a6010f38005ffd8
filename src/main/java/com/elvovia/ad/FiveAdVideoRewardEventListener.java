package com.elvovia.ad;

/** Told each step of a video-reward play. */
public interface FiveAdVideoRewardEventListener {
    void onClick(FiveAdVideoReward ad);

    void onViewError(FiveAdVideoReward ad, FiveAdErrorCode code);

    void onFullScreenOpen(FiveAdVideoReward ad);

    void onFullScreenClose(FiveAdVideoReward ad);

    void onImpression(FiveAdVideoReward ad);

    void onPlay(FiveAdVideoReward ad);

    void onPause(FiveAdVideoReward ad);

    void onReward(FiveAdVideoReward ad);

    void onViewThrough(FiveAdVideoReward ad);
}
