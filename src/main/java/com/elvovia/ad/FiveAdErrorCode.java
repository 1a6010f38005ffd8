package com.elvovia.ad;

/** Why a Five ad failed to load or to play: its value is the numeric code reported to mediation. */
public enum FiveAdErrorCode {
    NETWORK_ERROR(1),
    NO_AD(2),
    BAD_APP_ID(3),
    INVALID_STATE(4),
    INTERNAL_ERROR(5);

    public final int value;

    FiveAdErrorCode(int code) {
        this.value = code;
    }
}
