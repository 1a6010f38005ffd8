/*
 * Member rank state plus the rules that choose a target rank and measure how far the member still
 * is from it. The abstract getters hold the raw rank, gauge and threshold numbers. getTargetRank
 * picks a rank from them, the threshold-for-target methods pick the matching threshold, and the
 * remaining-for-target methods subtract the gauge from that threshold. Each derived method
 * recomputes from the getters on every call.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.lang.reflect.Type;

@AutoParcelGson
public abstract class GetRankResult implements Parcelable {
    /**
     * Returns the concrete class as a reflection Type, so deserialization can target it when only
     * the abstract type is known.
     */
    public static Type getImplementationType() {
        return AutoParcelGson_GetRankResult.class;
    }

    public abstract RankType getCurrentRank();
    public abstract RankType getNextMonthRank();
    public abstract RankType getHigherRank();
    public abstract int getGaugePurchases();
    public abstract int getGaugePoints();
    public abstract int getThresholdPurchasesForNextRank();
    public abstract int getThresholdPointsForNextRank();
    public abstract int getThresholdPurchasesForCurrentRank();
    public abstract int getThresholdPointsForCurrentRank();
    public abstract int getThresholdPurchasesForHigherRank();
    public abstract int getThresholdPointsForHigherRank();
    public abstract boolean getHasRakutenCard();

    public abstract int getMonthsInCurrentRank();

    public int getRemainingPurchasesForTargetRank() {
        // Clamped at zero. With a threshold of 7, a gauge of 3 gives 4, while a gauge of 9 gives 0
        // rather than -2.
        return Math.max(0, getThresholdPurchasesForTargetRank() - getGaugePurchases());
    }

    public int getRemainingPointsForTargetRank() {
        return Math.max(0, getThresholdPointsForTargetRank() - getGaugePoints());
    }

    public RankType getTargetRank() {

        // This check runs first, so a NONE next-month rank wins even when both thresholds are
        // zero.
        if (getNextMonthRank() == RankType.NONE) {
            return RankType.NONE;
        }

        // 次月ランク未達（ボーダーが出ない）の場合：次月のベースランクを達成する
        if (getThresholdPointsForNextRank() == 0 && getThresholdPurchasesForNextRank() == 0) {
            return getNextMonthRank();
        }

        // 次月ランクが今月ランクより低い＝ランク下げの場合：保守のランクを目指す
        if (getNextMonthRank().ordinal() < getCurrentRank().ordinal()) {
            return getCurrentRank();
        }

        // 次月ランクと上位ランクのうち高い方を目指す
        return RankType.max(getNextMonthRank(), getHigherRank());
    }

    public RankTransition getNextMonthRankTransition() {
        return RankTransition.of(getCurrentRank(), getNextMonthRank());
    }

    public RankTransition getTargetRankTransition() {
        return RankTransition.of(getCurrentRank(), getTargetRank());
    }



    /**
     * ターゲットランクに要求されるランク条件のうち、購入回数の数値
     */
    public int getThresholdPurchasesForTargetRank() {

        // 現在の自分のランクを維持する場合
        if (getTargetRank() == getCurrentRank()) {
            // When the target equals both the current rank and the higher rank, this first branch
            // wins and the current-rank threshold is used.
            return getThresholdPurchasesForCurrentRank();
        }

        // ランクアップの場合
        if (getTargetRank() == getHigherRank()) {
            return  getThresholdPurchasesForHigherRank();
        }

        // それ以外の場合：ランクごとの固定の条件
        return RankCondition.forRank(getTargetRank()).purchases;
    }
    /**
     * Mirrors the purchases version with point thresholds. For a GOLD target that is neither the
     * current rank nor the higher rank, the fixed table yields 700.
     */
    public int getThresholdPointsForTargetRank() {

        // 現在の自分のランクを維持する場合
        if (getTargetRank() == getCurrentRank()) {
            return getThresholdPointsForCurrentRank();
        }

        // ランクアップの場合
        if (getTargetRank() == getHigherRank()) {
            return  getThresholdPointsForHigherRank();
        }

        // それ以外の場合：ランクごとの固定の条件
        return RankCondition.forRank(getTargetRank()).points;
    }


    public abstract static class Builder {}

    public static class RankCondition {
        public final int points;
        public final int purchases;
        public RankCondition(int points, int purchases) {
            this.points = points;
            this.purchases = purchases;
        }

        /**
         * Returns a new object on each call. REGULAR and every rank not listed, such as NONE, map
         * to zero points and zero purchases, so the remaining amounts come out as 0 for any
         * non-negative gauge.
         */
        public static RankCondition forRank(RankType rankType) {
            switch (rankType) {
                case REGULAR:
                    return new RankCondition(0, 0);
                case SILVER:
                    return new RankCondition(200, 2);
                case GOLD:
                    return new RankCondition(700, 7);
                case PLATINUM:
                    return new RankCondition(2000, 15);
                case DIAMOND:
                    return new RankCondition(4000, 30);
                default:
                    return new RankCondition(0, 0);
            }
        }
    }
}
