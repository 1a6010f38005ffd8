/*
 * Groups the drawable resource ids for the close button, point-club icon and brand logo, and
 * default serves every theme except DARK.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.annotation.DrawableRes
import jp.co.valvilio.slide.R

data class PointHistoryIconography(
    @DrawableRes val close: Int,
    @DrawableRes val pointClub: Int,
    @DrawableRes val brandLogo: Int,
) {
    companion object {
        val default = PointHistoryIconography(
            close = R.drawable.btn_tab_close_red,
            pointClub = R.drawable.ic_point_history,
            brandLogo = R.drawable.ic_brand_logo_single_line,
        )
    }
}
