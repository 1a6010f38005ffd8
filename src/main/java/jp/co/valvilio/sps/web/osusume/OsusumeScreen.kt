package jp.co.valvilio.sps.web.osusume

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.sps.web.R
import jp.co.valvilio.sps.web.osusume.presentation.IOsusumeScreenViewModel

/**
 * The Compose form of the recommended-ad screen (used when the use_compose switch is on): back and
 * home buttons and the ad's card, reporting the ad as seen once it is shown.
 */
internal fun setupOsusumeScreen(activity: ComponentActivity, viewModel: IOsusumeScreenViewModel) {
    activity.setContent {
        val state by viewModel.osusumeScreenState.collectAsState()
        val handler = viewModel.osusumeScreenEventHandler
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Row(Modifier.fillMaxWidth()) {
                TextButton(onClick = handler::navigateBack) { Text("<") }
                TextButton(onClick = handler::navigateToHome) { Text("Home") }
            }
            state.osusumeAd?.let { ad ->
                LaunchedEffect(ad.id) { handler.onAdSeen(ad) }
                Column(Modifier.fillMaxWidth().clickable { handler.onAdClick(ad) }.padding(8.dp)) {
                    if (ad.title.isNotBlank()) Text(ad.title)
                    Text(
                        if (ad.pointValue > 0) stringResource(R.string.ad_points, ad.pointValue.toString())
                        else stringResource(R.string.view_in_detail),
                    )
                }
            }
        }
    }
}
