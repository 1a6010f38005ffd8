/*
 * Top app bar with a logo image fitted to a 24dp height and a single button labelled from a string
 * resource. Tapping the button calls onMenuClicked.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import jp.co.valvilio.slide.R

@Composable
fun SlideTopAppBar(onMenuClicked: () -> Unit) {
    TopAppBar(
        title = {
            Image(
                painter = painterResource(id = R.drawable.top_bar_logo_x4),
                contentDescription = null,
                modifier = Modifier.height(24.dp),
                contentScale = ContentScale.Fit
            )
        },
        actions = {
            Button(onClick = onMenuClicked) {
                Text(
                    text = stringResource(id = R.string.unused_target).uppercase(Locale.ROOT),
                    color = Color.White,
                    style = MaterialTheme.typography.button,
                    modifier = Modifier.padding(start = 0.dp, end = 0.dp)
                )
            }
        }
    )
}
