/*
 * Runs one of five WebViewActivity3 actions, chosen by code, as a single-argument function. Code 0
 * applies an ad model, code 1 finishes the activity, code 2 shows a popup, code 3 reports that web
 * content has loaded, and any other code enables media autoplay. The branches that have no result
 * of their own return Unit.
 */
package unnamed

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel
import jp.co.valvilio.slide.webview.view.WebViewActivity3

class WebViewAction(
    private val webView: WebViewActivity3,
    private val code: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (code) {
            // Code 0 expects a SlideAdModel and returns whatever applyAdModel returns.
            0 -> return webView.applyAdModel(value as SlideAdModel)
            1 -> {
                WebViewActivity3.run {
                    // Code 1 ignores value.
                    webView.finish()
                }
                return Unit
            }
            2 -> {
                WebViewActivity3.run {
                    val data = value as SlideWebViewModel.PopupData
                    // The popup uses the image URL when one is present and the bundled
                    // general_popup_image otherwise. Its positive button gets a PopupClickHandler
                    // built with code 4, the popup data and the activity. The built dialog is
                    // shown.
                    PopupDialog.Builder(webView).run {
                        data.imgUrl?.let {
                            imgUrl = it
                        } ?: run {
                            imgRes = R.drawable.general_popup_image
                        }
                        title = data.title
                        message = data.message
                        positive(data.button, PopupClickHandler(4, data, webView))
                    }.build()
                }.show()
                return Unit
            }
            3 -> {
                WebViewActivity3.run {
                    // Code 3 ignores value and returns the result of onWebContentLoaded.
                    return webView.onWebContentLoaded()
                }
            }
            else -> {
                webView.webView?.let {
                    // The setting is changed and the page reloaded only while playback still
                    // requires a user gesture. Once the setting is false, later calls do nothing,
                    // so the reload happens once.
                    if (it.settings?.mediaPlaybackRequiresUserGesture == true) {
                        webView.webView?.settings?.mediaPlaybackRequiresUserGesture = false
                        webView.webView?.reload()
                    }
                }
                return Unit
            }
        }
    }
}
