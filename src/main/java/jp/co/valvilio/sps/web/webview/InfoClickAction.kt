/*
 * Shows a message-only popup with the ad info text and a single close button. It follows the
 * landing page's theme.
 */
package jp.co.valvilio.sps.web.webview

import jp.co.valvilio.sps.web.common.BodyTextAlignment
import jp.co.valvilio.sps.web.common.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.sps.web.common.R
import jp.co.valvilio.sps.web.common.ThemeType

internal class InfoClickAction(private val activity: ScreenWebViewActivity) : () -> Unit {
    override fun invoke() {
        // Show info
        with(PopupDialog.Builder(activity)) {
            setOkButton(R.string.close_popup) { dialog, _ -> dialog.dismiss() }
            bodyTextAlignment = BodyTextAlignment.Start
            // Only an explicit DARK theme on the landing page gives a dark popup; a null model or
            // any other theme falls back to SIMPLE.
            themeType = if (activity.landingPageModel?.themeType == ThemeType.DARK) {
                ThemeType.DARK
            } else {
                ThemeType.SIMPLE
            }
            templateType = TemplateType.MESSAGE_ONLY
            // Taps outside the dialog do not close it, and there is no close icon, so the OK
            // button is the only way to dismiss it.
            cancelOnTouchOutside = false
            message = context.resources.getString(R.string.ad_info_popup_text)
            showCloseButton = false
            build().showDialog()
        }
    }
}
