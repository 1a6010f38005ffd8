package jp.co.valvilio.slide.feature.omikuji.screen.video

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiAnnouncementItem

/**
 * Each lambda is a property of this object, so it is created once and the same instance is reused
 * wherever it is passed, rather than being rebuilt on every recomposition.
 */
internal object ComposableSingletonsOmikujiVideoScreen {

    // Notes listed in the announcement dialog of the video omikuji
    internal val announcementNotesLambda: @Composable ColumnScope.() -> Unit =
        {
            val items = listOf(
                "動画を最後まで閲覧した場合におみくじ結果をご確認いただけます。動画閲覧を途中でやめるなどしておみくじ結果をご確認いただけなかった場合、ポイントの獲得もできません。",
                "動画再生等にエラーが発生した場合はおみくじ結果のご確認及びポイントの獲得はできません。",
                "当日中に閲覧できる動画があれば閲覧できます。",
                "動画視聴時の通信量にご注意ください。電波状況が良好なwi-fi環境での閲覧をおすすめします。",
                "閲覧数に限りがある動画もあります。アクセスするタイミングによっては閲覧できる動画がない場合もありますので、お早めに閲覧いただくことをおすすめします。",
            )
            for (item in items) {
                // Each note is emitted as its own item in list order, so reordering the list
                // reorders the dialog.
                OmikujiAnnouncementItem(item)
            }
        }

    // Screen content with a first prize result; the other arguments keep their defaults
    internal val firstPrizeContentLambda: @Composable BoxScope.() -> Unit =
        {
            OmikujiVideoScreen(OmikujiPrize.FirstPrize, loadingDone = true)
        }

    // Screen content while loading; the other arguments keep their defaults
    internal val loadingContentLambda: @Composable BoxScope.() -> Unit =
        {
            OmikujiVideoScreen(playing = true)
        }
}
