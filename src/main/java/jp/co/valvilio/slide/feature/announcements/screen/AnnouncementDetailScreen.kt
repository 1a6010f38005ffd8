/*
 * Shows one announcement full-screen, with a top bar holding a back action and the title, and the
 * announcement's web page below it in a WebView. The Scaffold passes its inner padding to
 * whichever body is shown, so the body starts below the top bar. In inspection mode (the IDE
 * preview) a centered placeholder label replaces the WebView. Colors for the title and container
 * are read from LocalAnnouncementColors.
 */
package jp.co.valvilio.slide.feature.announcements.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementTopBar
import jp.co.valvilio.slide.feature.announcements.ui.LocalAnnouncementColors

/**
 * onBackClick is only handed to AnnouncementTopBar. Any tap handling is left to that bar.
 */
@Composable
fun AnnouncementDetailsScreen(announcement: Announcement, onBackClick: () -> Unit) {
    // The Scaffold is painted in topBarBackground, which shows through wherever the white body
    // does not cover.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AnnouncementTopBar(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(end = 16.dp)
                    .fillMaxWidth()
                    .height(60.dp),
                onBackClick = onBackClick,
                title = {
                    Text(
                        announcement.title,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        style = TextStyle(
                            color = LocalAnnouncementColors.current.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = mPlus
                        ),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            )
        },
        containerColor = LocalAnnouncementColors.current.topBarBackground,
        content = { values: PaddingValues ->

            val isInPreview = LocalInspectionMode.current

            if (isInPreview) {
                // The background is applied before the padding, so white fills the whole content
                // area while the label is centered inside the inset region.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(values),
                    contentAlignment = Alignment.Center
                ) {
                    // A fixed placeholder string is shown, because a WebView cannot render inside
                    // the preview.
                    Text("お知らせの詳細画面のプレビュー")
                }
            } else {
                // Padding goes on the AndroidView, not the Box, so the white Box spans the full
                // area and only the WebView is inset. The factory runs once when the view enters
                // composition, and there is no update block. If the announcement changes while
                // this view stays composed, its new url is not loaded.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The view is built from the announcement when the factory runs
                    AndroidView(
                        factory = { context ->
                            // A new WebView on every call, tied to the Context passed in, returned
                            // before the page has finished loading.
                            android.webkit.WebView(context).apply { loadUrl(announcement.url) }
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(values)
                    )
                }
            }
        }
    )
}
