/*
 * Adapts a prize selection callback to a single-argument action. The constructor's argument order
 * picks the mode: (prize, selectPrize) gives mode 0 and (selectPrize, prize) gives mode 1.
 */
package unnamed

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeComment

class PrizeSelectAction private constructor(
    private val mode: Int,
    private val prize: OmikujiPrize,
    private val selectPrize: (OmikujiPrize, String) -> Unit
) : (Any) -> Unit {

    constructor(
        prize: OmikujiPrize,
        selectPrize: (OmikujiPrize, String) -> Unit
    ) : this(0, prize, selectPrize)

    constructor(
        selectPrize: (OmikujiPrize, String) -> Unit,
        prize: OmikujiPrize
    ) : this(1, prize, selectPrize)

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // Mode 0 expects a prize. Picking the stored prize again does nothing, and any
                // other prize is passed on with the comment from toPrizeComment.
                val prize = value as OmikujiPrize
                if (prize != this.prize) {
                    selectPrize(prize, prize.toPrizeComment())
                }
            }
            else -> {
                // Mode 1 expects a String comment and pairs it with the stored prize. Any other
                // type throws ClassCastException.
                val comment = value as String
                selectPrize(prize, comment)
            }
        }
    }
}
