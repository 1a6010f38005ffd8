package com.elvovia.ad;

/** Told the outcome of one load. */
public interface FiveAdLoadListener {
    void onFiveAdLoad(FiveAdInterface ad);

    void onFiveAdLoadError(FiveAdInterface ad, FiveAdErrorCode code);
}
