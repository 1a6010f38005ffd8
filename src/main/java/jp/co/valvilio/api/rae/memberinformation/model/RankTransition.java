package jp.co.valvilio.api.rae.memberinformation.model;

/**
 * A move from one rank to another (kept, up or down), as GetRankResult reports it.
 */
public final class RankTransition {
    public final RankType from;
    public final RankType to;

    private RankTransition(RankType from, RankType to) {
        this.from = from;
        this.to = to;
    }

    public static RankTransition of(RankType from, RankType to) {
        return new RankTransition(from, to);
    }
}
