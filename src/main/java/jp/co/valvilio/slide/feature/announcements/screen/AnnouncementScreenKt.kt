/*
 * Renders the announcements screen from an AnnouncementState. The top of the screen is a bar with
 * a back action and a read-all text. Below it, a content area cross-fades between a loading
 * spinner, an empty error surface and the announcement list. AnnouncementScreen only lays out the
 * screen and forwards its callbacks, while AnnouncementScreenContent picks what to draw from the
 * state. All click handling stays with the caller, which receives the back and mark-all-read
 * events or the tapped Announcement.
 */
package jp.co.valvilio.slide.feature.announcements.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import jp.co.valvilio.slide.feature.announcements.R
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementState
import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementTopBar
import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementsList
import jp.co.valvilio.slide.feature.announcements.ui.LocalAnnouncementColors

val announcements = listOf(
    Announcement(
        id = 198,
        title = "おすすめチラシ サービスメンテナンスに伴うサービス停止のお知らせ",
        postDate = "2025年3月21日",
        url = "https://notices.example/announce-app/notice_20250321",
        readStatus = true
    ),
    Announcement(
        id = 197,
        title = "[お知らせ]例示社の他アプリに「Super Point Screen機能」が登場",
        postDate = "2025年2月19日",
        url = "https://notices.example/announce-app/notice_20250219",
        readStatus = false,
    ),
    Announcement(
        id = 196,
        title = "[復旧済]システム不具合のお知らせ",
        postDate = "2024年12月20日",
        url = "https://notices.example/announce-app/notice_20241220_2",
        readStatus = false
    ),
    Announcement(
        id = 195,
        title = "システム不具合のお知らせ",
        postDate = "2024年12月20日",
        url = "https://notices.example/announce-app/notice_20241220",
        readStatus = false
    ),
    Announcement(
        id = 194,
        title = "[復旧済]システム不具合のお知らせ",
        postDate = "2024年12月5日",
        url = "https://notices.example/announce-app/notice_20241205",
        readStatus = false
    ),
    Announcement(
        id = 193,
        title = "[復旧済]システム不具合のお知らせ",
        postDate = "2024年11月15日",
        url = "https://notices.example/announce-app/notice_20241115",
        readStatus = false
    ),
    Announcement(
        id = 192,
        title = "[復旧済]システム不具合のお知らせ",
        postDate = "2024年11月5日",
        url = "https://notices.example/announce-app/notice_20241105-fukkyuu",
        readStatus = false
    ),
    Announcement(
        id = 191,
        title = "サーバーメンテナンスに伴うサービス停止のお知らせ",
        postDate = "2024年10月18日",
        url = "https://notices.example/announce-app/notice_20241018",
        readStatus = false
    ),
    Announcement(
        id = 194,
        title = "[復旧済]システム不具合のお知らせ",
        postDate = "2024年12月5日",
        url = "https://notices.example/announce-app/notice_20241205",
        readStatus = false
    ),
    Announcement(
        id = 193,
        title = "[復旧済]システム不具合のお知らせ",
        postDate = "2024年11月15日",
        url = "https://notices.example/announce-app/notice_20241115",
        readStatus = false
    ),
    Announcement(
        id = 192,
        title = "[復旧済]システム不具合のお知らせ",
        postDate = "2024年11月5日",
        url = "https://notices.example/announce-app/notice_20241105-fukkyuu",
        readStatus = false
    ),
    Announcement(
        id = 191,
        title = "サーバーメンテナンスに伴うサービス停止のお知らせ",
        postDate = "2024年10月18日",
        url = "https://notices.example/announce-app/notice_20241018",
        readStatus = false
    ),
)

/**
 * The screen remembers no state of its own, so every visible change comes from a new state passed
 * in by the caller. All three callbacks are handed down unchanged.
 */
@Composable
fun AnnouncementScreen(
    state: AnnouncementState,
    onBackClick: () -> Unit,
    onAnnouncementClick: (Announcement) -> Unit,
    onMarkAllReadClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The read-all text goes into the navigationIcon slot, and AnnouncementTopBar decides
        // where that slot is placed. statusBarsPadding is applied before height, so the 60dp bar
        // sits below the status bar inset and the inset is added on top of the 60dp rather than
        // taken out of it.
        AnnouncementTopBar(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(60.dp),
            onBackClick = onBackClick,
            title = {
                Text(text = stringResource(R.string.menu_announcement))
            },
            navigationIcon = {
                Text(
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .clickable(onClick = onMarkAllReadClick),
                    text = stringResource(R.string.menu_announcement_read_all),
                    style = TextStyle(
                        color = LocalAnnouncementColors.current.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = mPlus
                    )
                )
            }
        )
        // weight(1f) gives the content all the height left in the Column below the top bar.
        AnnouncementScreenContent(
            modifier = Modifier.weight(1f),
            state = state,
            onAnnouncementClick = onAnnouncementClick
        )
    }
}

@Composable
fun AnnouncementScreenContent(
    modifier: Modifier,
    state: AnnouncementState,
    onAnnouncementClick: (Announcement) -> Unit,
) {
    // contentKey maps each state to one of three fixed strings, so the fade runs only when the
    // kind of state changes. For example, a new Success holding a different list keeps the key
    // "Success" and updates in place without a cross-fade. The content lambda reads targetState
    // rather than state because during a fade the outgoing content is still composed with its own
    // older value.
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentKey = { state: AnnouncementState ->
            when (state) {
                // Loading and Error are matched as single values, while Success is matched by type
                // because it carries the announcements. With no else branch, this when compiles
                // only because these three cases cover every AnnouncementState.
                AnnouncementState.Loading -> "Loading"
                AnnouncementState.Error -> "Error"
                is AnnouncementState.Success -> "Success"
            }
        },
    ) { targetState: AnnouncementState ->
        when (targetState) {
            // Loading fills the area with the theme background and centres a spinner tinted with
            // the theme primary colour.
            AnnouncementState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalAnnouncementColors.current.background),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = LocalAnnouncementColors.current.primary
                    )
                }
            }

            // Error draws only an empty box in the theme background, and the top bar above it
            // keeps working, so back and read-all still respond.
            AnnouncementState.Error -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalAnnouncementColors.current.background)
                )
            }

            is AnnouncementState.Success -> {
                // The list uses a fixed white background rather than LocalAnnouncementColors.
                // navigationBarsPadding keeps its last rows clear of the system navigation bar. A
                // tap passes the tapped Announcement to onAnnouncementClick.
                AnnouncementsList(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .navigationBarsPadding(),
                    announcements = targetState.announcements,
                    onAnnouncementClick = onAnnouncementClick
                )
            }
        }
    }
}
