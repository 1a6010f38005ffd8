package jp.co.valvilio.slide.common.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.common.type.ThemeType

/**
 * Body of [PopupDialogView]'s image/checkbox form: the image, an optional title, the message and
 * sub-message, an optional checkbox, then one button per non-null label (negative, neutral,
 * positive, left to right) under a divider.
 */
@Composable
internal fun PopupDialogViewContent(
    showCheckBox: Boolean,
    onBtnNeutral: (() -> Unit)?,
    message: String,
    subMessage: String?,
    title: String,
    showTitle: Boolean,
    resource: Int,
    themeType: ThemeType,
    checkBoxText: String?,
    onBtnPositive: (() -> Unit)?,
    btnPositive: String?,
    btnNegative: String?,
    onBtnNegative: (() -> Unit)?,
    btnNeutral: String?
) {
    Column(modifier = Modifier.padding(22.dp).width(250.dp)) {
        Image(
            painter = painterResource(id = resource),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
                .height(175.dp)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showTitle) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.subtitle1,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onBackground
                )
            }
            Text(
                text = message,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onBackground
            )
            if (subMessage != null) {
                Text(
                    text = subMessage,
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onBackground
                )
            }
            if (showCheckBox) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    var checked by remember { mutableStateOf(false) }
                    Checkbox(checked = checked, onCheckedChange = { checked = it })
                    Text(
                        text = checkBoxText.orEmpty(),
                        style = MaterialTheme.typography.body2,
                        color = MaterialTheme.colors.onBackground
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colors.primary)
        )
        Row(modifier = Modifier.fillMaxWidth().height(50.dp)) {
            listOf(btnNegative to onBtnNegative, btnNeutral to onBtnNeutral, btnPositive to onBtnPositive)
                .filter { it.first != null }
                .forEach { (label, onClick) ->
                    Button(
                        onClick = { onClick?.invoke() },
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.secondary,
                            contentColor = MaterialTheme.colors.secondaryVariant
                        )
                    ) {
                        PopupDialogButtonLabel1(label.orEmpty())
                    }
                }
        }
    }
}
