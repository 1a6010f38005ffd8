package jp.co.valvilio.slide.feature.luckycoin.history.domain.model

/**
 * Prize of one lucky-coin challenge, in rank order (the history badge follows the ordinal), with
 * the points it grants: 10,000, 1,000, 1 or none.
 */
enum class LuckyCoinPrize(val point: Int) {
    FirstPrize(10000),
    SecondPrize(1000),
    ThirdPrize(1),
    NoPrize(0),
}
