package jp.co.valvilio.slide.common.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.setting.theme.ui.ErrorPopupDialogTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.LockScreenPopupDialogTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.PopupDialogTheme

@Preview(locale = "ja")
@Composable
fun ErrorPopupDialogView(
    code: Int,
    title: String,
    message: String?,
    buttonText: (() -> Unit)?
) {
    ErrorPopupDialogTheme {
        ErrorPopupDialogContent(
            code,
            title,
            message,
            buttonText
        )
    }
}

@Preview(locale = "ja", showBackground = true)
@Composable
fun LockScreenPopupDialogView(
    title: String?,
    message: String?,
    buttonText: String,
    showCloseButton: Boolean,
    onButtonClick: (() -> Unit)?,
    onCloseClick: (() -> Unit)?
) {
    LockScreenPopupDialogTheme {
        LockScreenPopupDialogContent(
            showCloseButton,
            onCloseClick,
            onButtonClick,
            title,
            message,
            buttonText
        )
    }
}

@Preview(locale = "ja", showBackground = true)
@Composable
fun PopupDialogView(
    resource: Int,
    title: String,
    showTitle: Boolean,
    message: String,
    subMessage: String?,
    btnPositive: String?,
    btnNegative: String?,
    btnNeutral: String?,
    checkBoxText: String?,
    showCheckBox: Boolean,
    onBtnPositive: (() -> Unit)?,
    onBtnNegative: (() -> Unit)?,
    onBtnNeutral: (() -> Unit)?,
    themeType: ThemeType
) {
    PopupDialogTheme(themeType) {
        // Arguments are passed by position and several are Strings or nullable lambdas, so this
        // order must match PopupDialogViewContent's parameters. A swap of same-typed arguments
        // still compiles.
        PopupDialogViewContent(
            showCheckBox,
            onBtnNeutral,
            message,
            subMessage,
            title,
            showTitle,
            resource,
            themeType,
            checkBoxText,
            onBtnPositive,
            btnPositive,
            btnNegative,
            onBtnNegative,
            btnNeutral
        )
    }
}

@Preview(locale = "ja")
@Composable
fun MessageOnlyPopup(
    themeType: ThemeType,
    colors: Colors? = null,
    message: String,
    buttonText: String,
    onClick: () -> Unit,
    alignment: PopupDialog.BodyTextAlignment = PopupDialog.BodyTextAlignment.Center
) {
    PopupDialogTheme(themeType, colors) {
        // Padding comes before width, so the 250dp is the inner width and the popup takes 22 + 250
        // + 22 = 294dp across.
        Column(modifier = Modifier.padding(22.dp).width(250.dp)) {
            // Background is set before padding, so the 16dp inset sits inside the coloured area.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background)
                    .padding(16.dp)
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The 42dp floor keeps a one-line message from collapsing the body; with the 8dp
                // spacer and 16dp padding on both sides, the body is at least 8 + 42 + 32 = 82dp
                // tall.
                Column(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = message,
                        color = MaterialTheme.colors.onBackground,
                        textAlign = when (alignment) {
                            PopupDialog.BodyTextAlignment.Left -> TextAlign.Left
                            PopupDialog.BodyTextAlignment.Center -> TextAlign.Center
                        },
                        style = MaterialTheme.typography.body2
                    )
                }
            }
            // Divider between the message and the button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.primary)
            )
            // Only the bottom corners are rounded, since the button closes off the card. A 25dp
            // radius is half of the 50dp height, so each bottom corner is a full quarter circle.
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(bottomEnd = 25.dp, bottomStart = 25.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.secondary,
                    contentColor = MaterialTheme.colors.secondaryVariant
                )
            ) {
                Text(text = buttonText)
            }
        }
    }
}
