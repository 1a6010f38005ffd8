package jp.co.valvilio.sps.web.common

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.common.ui.TemplateType

/**
 * The Compose form of [PopupDialog]'s content (used when the use_compose switch is on): banner,
 * title, message and the buttons, each button handing the dialog to its listener.
 */
internal fun getPopupDialogComposeView(
    context: Context,
    popupDialog: PopupDialog,
    templateType: TemplateType,
    bannerId: Int,
    bannerUrl: String?,
    adaptiveIcon: Boolean,
    title: String,
    message: String,
    linkText: String,
    linkUrl: String,
    okButtonText: String,
    cancelButtonText: String,
    showCloseButton: Boolean,
    okClickListener: DialogInterface.OnClickListener?,
    cancelClickListener: DialogInterface.OnClickListener?,
    themeType: ThemeTypeInternal,
    bodyTextAlignment: BodyTextAlignment,
): View = ComposeView(context).apply {
    setContent {
        val dark = themeType == ThemeTypeInternal.DARK
        Column(Modifier.background(if (dark) Color(0xFF2B2B2B) else Color.White).padding(16.dp)) {
            if (templateType != TemplateType.MESSAGE_ONLY) {
                Image(painterResource(bannerId), contentDescription = null, modifier = Modifier.fillMaxWidth())
            }
            if (title.isNotEmpty() && templateType != TemplateType.ERROR) Text(title)
            Text(
                message,
                color = if (dark) Color.White else Color(0xFF333333),
                textAlign = if (bodyTextAlignment == BodyTextAlignment.Start) TextAlign.Start else TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            Button(onClick = { okClickListener?.onClick(popupDialog, DialogInterface.BUTTON_POSITIVE) }, modifier = Modifier.fillMaxWidth()) {
                Text(okButtonText)
            }
            if (cancelButtonText.isNotEmpty() || showCloseButton) {
                TextButton(onClick = {
                    cancelClickListener?.onClick(popupDialog, DialogInterface.BUTTON_NEGATIVE) ?: popupDialog.dismiss()
                }, modifier = Modifier.fillMaxWidth()) {
                    Text(cancelButtonText.ifEmpty { "×" })
                }
            }
        }
    }
}
