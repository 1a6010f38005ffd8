/*
 * Extension helpers that map each prize to a display comment, a drawable and an amount string,
 * plus a formatter that renders dates in Tokyo time.
 */
package jp.co.valvilio.slide.feature.omikuji.domain

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiMockDataSource

fun OmikujiPrize.toPrizeComment(): String {
    return when (this) {
        // Comments come from the mock source's shared lists, always taking the first entry, so
        // each prize has fixed text.
        OmikujiPrize.FirstPrize -> OmikujiMockDataSource.firstPrizeComments[0]
        OmikujiPrize.SecondPrize -> OmikujiMockDataSource.secondPrizeComments[0]
        OmikujiPrize.ThirdPrize -> OmikujiMockDataSource.thirdPrizeComments[0]
        OmikujiPrize.Nothing -> OmikujiMockDataSource.noPrizeComments[0]
    }
}

fun OmikujiPrize.toPrizeImageRes(): Int {
    return when (this) {
        OmikujiPrize.FirstPrize -> R.drawable.omikuji_daikichi
        OmikujiPrize.SecondPrize -> R.drawable.omikuji_chyukichi
        OmikujiPrize.ThirdPrize -> R.drawable.omikuji_syoukichi
        OmikujiPrize.Nothing -> R.drawable.omikuji_suekichi
    }
}

fun OmikujiPrize.toPrizeAmount(): String {
    return when (this) {
        // Amounts are display text with the thousands comma already in place, not numbers to
        // compute with.
        OmikujiPrize.FirstPrize -> "1,000"
        OmikujiPrize.SecondPrize -> "500"
        OmikujiPrize.ThirdPrize -> "1"
        OmikujiPrize.Nothing -> "0"
    }
}

fun Date.formatTokyoDate(format: String): String {
    // A new formatter is built on every call, since SimpleDateFormat isn't thread-safe. The zone
    // is fixed at Asia/Tokyo (UTC+9), so Date(0) with "yyyy-MM-dd HH:mm" gives "1970-01-01 09:00"
    // whatever the device zone.
    return SimpleDateFormat(format, Locale.getDefault()).apply {
        this.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
    }.format(this)
}
