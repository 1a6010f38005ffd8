/*
 * Maps numeric prize ids to prizes; any unknown id resolves to Nothing, as 0 does.
 */
package jp.co.valvilio.api.sps.slide.omikuji.model.type

enum class OmikujiPrize(val id: Int) {

    FirstPrize(1),
    SecondPrize(2),
    ThirdPrize(3),
    Nothing(0);

    companion object {

        fun getOmikujiPrize(id: Int) = values().find { it.id == id } ?: Nothing
    }
}
