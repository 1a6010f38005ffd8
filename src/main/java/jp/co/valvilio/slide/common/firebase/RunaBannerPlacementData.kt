/*
 * Banner placement settings; every field has a default, so the class can be built with no
 * arguments.
 */
package jp.co.valvilio.slide.common.firebase

data class RunaBannerPlacementData(
    val rowPosition: Int = Int.MAX_VALUE,
    val spotId: String = "0",
    val width: Int = 1280,
    val height: Int = 720,
    val cardUi: Boolean = false,
    val webViewUrl: String? = null
)
