package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;

/**
 * Member rank, lowest first (GetRankResult compares ordinals); the API sends the rank number 0 to 5.
 */
public enum RankType {
    @SerializedName(value = "0", alternate = "NONE") NONE,
    @SerializedName(value = "1", alternate = "REGULAR") REGULAR,
    @SerializedName(value = "2", alternate = "SILVER") SILVER,
    @SerializedName(value = "3", alternate = "GOLD") GOLD,
    @SerializedName(value = "4", alternate = "PLATINUM") PLATINUM,
    @SerializedName(value = "5", alternate = "DIAMOND") DIAMOND;

    public static RankType max(RankType a, RankType b) {
        return a.ordinal() >= b.ordinal() ? a : b;
    }
}
