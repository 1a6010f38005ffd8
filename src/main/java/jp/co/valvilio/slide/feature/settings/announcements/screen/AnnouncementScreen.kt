/*
 * Draws the announcements settings screen in Compose: a top bar with a back action and a text
 * action that marks every announcement read, above a content area that shows a spinner, a list or
 * a plain panel depending on the current AnnouncementState. AnnouncementScreen builds the layout
 * and passes its callbacks down unchanged, while AnnouncementScreenContent fills the remaining
 * height and cross-fades when the kind of state changes. Neither function keeps state of its own,
 * so the caller moves the screen between loading, success and error by supplying a new
 * AnnouncementState.
 */
package jp.co.valvilio.slide.feature.settings.announcements.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.feature.settings.announcements.R
import jp.co.valvilio.slide.feature.settings.announcements.presentation.AnnouncementState
import jp.co.valvilio.slide.feature.settings.announcements.ui.AnnouncementTopBar
import jp.co.valvilio.slide.feature.settings.announcements.ui.AnnouncementsList
import jp.co.valvilio.slide.feature.settings.announcements.ui.LocalAnnouncementColors

/**
 * Top-level list of Announcement values, created once when the file's class is initialized; each
 * entry carries an id, a title, a display date string, a read flag and a redirect link.
 */
val announcements =
    listOf(
        Announcement(
            id = 198,
            title = "おすすめチラシ サービスメンテナンスに伴うサービス停止のお知らせ",
            date = "2025年3月21日",
            isRead = true,
            redirectUrl = "https://info.news.example/announce-app/notice_20250321",
        ),
        Announcement(
            id = 197,
            title = "[お知らせ]サンプルグループの他アプリに「サンプル機能」が登場",
            date = "2025年2月19日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20250219",
        ),
        Announcement(
            id = 196,
            title = "[復旧済]システム不具合のお知らせ",
            date = "2024年12月20日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241220_2",
        ),
        Announcement(
            id = 195,
            title = "システム不具合のお知らせ",
            date = "2024年12月20日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241220",
        ),
        Announcement(
            id = 194,
            title = "[復旧済]システム不具合のお知らせ",
            date = "2024年12月5日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241205",
        ),
        Announcement(
            id = 193,
            title = "[復旧済]システム不具合のお知らせ",
            date = "2024年11月15日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241115",
        ),
        Announcement(
            id = 192,
            title = "[復旧済]システム不具合のお知らせ",
            date = "2024年11月5日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241105-fukkyuu",
        ),
        Announcement(
            id = 191,
            title = "サーバーメンテナンスに伴うサービス停止のお知らせ",
            date = "2024年10月18日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241018",
        ),
        Announcement(
            id = 194,
            title = "[復旧済]システム不具合のお知らせ",
            date = "2024年12月5日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241205",
        ),
        Announcement(
            id = 193,
            title = "[復旧済]システム不具合のお知らせ",
            date = "2024年11月15日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241115",
        ),
        Announcement(
            id = 192,
            title = "[復旧済]システム不具合のお知らせ",
            date = "2024年11月5日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241105-fukkyuu",
        ),
        Announcement(
            id = 191,
            title = "サーバーメンテナンスに伴うサービス停止のお知らせ",
            date = "2024年10月18日",
            isRead = false,
            redirectUrl = "https://info.news.example/announce-app/notice_20241018",
        ),
    )

/**
 * Stateless entry point: the click callbacks go straight to the top bar, the mark-all-read text
 * and the list items, and every change the user sees must come back in as a new announcementState.
 */
@Composable
fun AnnouncementScreen(
    announcementState: AnnouncementState,
    onBackClick: () -> Unit,
    onAnnouncementClick: (Announcement) -> Unit,
    onMarkAllReadClick: () -> Unit,
) {
    // The top bar takes the status bar inset plus a fixed 60 dp, and the content below is weighted
    // to take all remaining height. For example, on a 800 dp tall screen with a 24 dp status bar,
    // the content gets 716 dp.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top bar
        AnnouncementTopBar(
            modifier =
                Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(60.dp),
            onBackClick = onBackClick,
            onSearchClick = { },
            actionContent = {
                Text(
                    modifier =
                        Modifier
                            .padding(end = 18.dp)
                            .clickable(
                                onClick = onMarkAllReadClick,
                            ),
                    text = stringResource(R.string.menu_announcement_read_all),
                    style =
                        TextStyle(
                            color = LocalAnnouncementColors.current.primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = mPlus,
                        ),
                )
            },
        )

        // Modifier.weight is only available inside ColumnScope, so it is built here and handed to
        // the content function as a plain Modifier parameter.
        AnnouncementScreenContent(
            modifier = Modifier.weight(1f),
            state = announcementState,
            onAnnouncementClick = onAnnouncementClick,
        )
    }
}

/**
 * Chooses what fills the body area from the state alone and calls onAnnouncementClick with the
 * tapped Announcement when the list is shown.
 */
@Composable
fun AnnouncementScreenContent(
    modifier: Modifier,
    state: AnnouncementState,
    onAnnouncementClick: (Announcement) -> Unit,
) {
    // contentKey uses the state's class, so the fade runs only when the kind of state changes,
    // such as Loading to Success. A new Success holding a different list has the same key, so the
    // list redraws in place without a fade. Inside the lambda the code reads the lambda's own
    // state, which keeps the outgoing content drawn from its old state while it fades out.
    AnimatedContent(
        modifier = modifier,
        targetState = state,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentKey = { it::class },
    ) { state ->
        when (state) {
            // Loading and Error are matched by equality, while Success is matched with an is check
            // because it carries its list of announcements.
            AnnouncementState.Loading -> {
                // Fills the whole body with the theme background and centres the spinner within
                // it.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(LocalAnnouncementColors.current.background),
                    contentAlignment = Alignment.Center,
                ) {
                    // The spinner takes the theme's primary colour, the same colour used for the
                    // mark-all-read text.
                    CircularProgressIndicator(
                        color = LocalAnnouncementColors.current.primary,
                    )
                }
            }

            is AnnouncementState.Success -> {
                // The list gets a plain white background instead of the theme background. The
                // navigation bar padding keeps the last items above the system navigation bar, and
                // each tapped item is passed to onAnnouncementClick.
                AnnouncementsList(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .navigationBarsPadding(),
                    announcements = state.announcements,
                    onItemClick = onAnnouncementClick,
                )
            }

            // Error needs no data, so this branch draws only the background panel.
            AnnouncementState.Error -> {
                // The box fills the body with the theme background colour and has no children, so
                // nothing else is drawn in this area.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(LocalAnnouncementColors.current.background),
                )
            }
        }
    }
}
