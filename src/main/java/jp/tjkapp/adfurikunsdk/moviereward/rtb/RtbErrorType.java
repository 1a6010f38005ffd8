/*
 * Lists error kinds, each tied to a fixed integer code set in its constructor; codes run
 * consecutively from 101 to 107, and END_CARD_LOAD_FAILURE alone uses 201.
 */
package jp.tjkapp.adfurikunsdk.moviereward.rtb;

public enum RtbErrorType {
    ALREADY_PLAYED_CONTENT_ID(101),
    INVALID_CONTENT_ID(102),
    DISTRIBUTION_INFORMATION_PARSE_FAILURE(103),
    DISTRIBUTION_INFORMATION_ACQUISITION_TIMEOUT(104),
    DISTRIBUTION_INFORMATION_ACQUISITION_FAILURE(105),
    VIDEO_ACQUISITION_FAILURE(106),
    END_CARD_ACQUISITION_FAILURE(107),
    END_CARD_LOAD_FAILURE(201);

    public final int code;

    RtbErrorType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
