/*
 * Holds a member's rank and two point balances, with Gson mapping the JSON keys stdPoint and
 * termPoint onto fixedPoint and limitedPoint.
 */
package jp.co.valvilio.api.sps.slide.user.model

import com.google.gson.annotations.SerializedName

data class SlideUserAccountInformation(
        /** 会員ランク */
        @SerializedName("rank")
        val rank: Int,
        /** 定常ポイント */
        @SerializedName("stdPoint")
        val fixedPoint: Int,
        /** 期間限定ポイント */
        @SerializedName("termPoint")
        val limitedPoint: Int
)
