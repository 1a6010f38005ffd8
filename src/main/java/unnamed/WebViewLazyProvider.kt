/*
 * Supplies a value on demand for WebViewActivity3, with index choosing which one. Indexes 0-3, 5
 * and 9-11 call get() on one of the activity's held providers, while 4 and 6-8 build new objects
 * bound to the activity. Indexes 12-15 perform an action (favorite event, share, finish or info
 * popup) and return what that action returns. Any other index, negative ones included, triggers a
 * back press.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.AdPointModel
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.webview.view.WebViewActivity3
import jp.co.valvilio.slide.webview.view.`WebViewActivity3$mWebChromeClient$2$1`
import jp.co.valvilio.slide.webview.view.`WebViewActivity3$mWebViewClient$2$1`

class WebViewLazyProvider(
    val activity: WebViewActivity3,
    val index: Int,
) : Function0<Any?> {

    override fun invoke() =
        when (index) {
            0 -> activity.mUserLiveMonitorLazy.get()
            1 -> activity.inAppReviewHelperLazy.get()
            2 -> activity.mAppPrefLazy.get()
            3 -> activity.mUserPrefLazy.get()
            4 -> AdPointModel(activity.targetAdId, activity.isLockScreenSettingOn)
            5 -> activity.mAdListServiceLazy.get()
            6 -> ActivityCallback(activity, 23)
            7 -> `WebViewActivity3$mWebChromeClient$2$1`(activity)
            8 -> `WebViewActivity3$mWebViewClient$2$1`(activity)
            9 -> activity.mAdTrackingServiceLazy.get()
            10 -> activity.mContentListServiceLazy.get()
            11 -> activity.mSlideAdRepositoryLazy.get()
            12 -> WebViewActivity3.sendFavoriteEvent(activity)
            13 -> {
                val seeMoreUsing = activity.resources.getString(R.string.webview_default_title)
                val intent = Intent()
                intent.action = Intent.ACTION_SEND

                val title = activity.webView?.title
                // The default title is used when the page title is null or empty. Any other title
                // goes to the else branch and is formatted as is.
                if (title == null || title.isEmpty()) {
                    val shareBody = activity.getString(R.string.share_body)
                    // Both branches fill the same share_body format with a title followed by
                    // mLoadUrl, so that string must take two arguments in that order.
                    intent.putExtra(Intent.EXTRA_TEXT, String.format(shareBody, seeMoreUsing, activity.mLoadUrl))
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_body, title, activity.mLoadUrl))
                }

                intent.type = "text/plain"
                // startActivity returns without waiting for the chooser, so the analytics event
                // below is logged even if the user cancels.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_prompt)))

                val params = Bundle()
                // The id joins calledFrom and the URL with an underscore: "HOME" and "u" give
                // "HOME_u".
                params.putString("item_id", "${activity.calledFrom}_${activity.mLoadUrl}")
                params.putString("item_category", "SHARED")
                params.putString("item_name", "SHARED_${activity.mLoadUrl}")
                activity.logNamedEvent(params, "WEB_VIEW_FAV")
            }
            14 -> activity.finish()
            15 -> {
                // Every theme other than DARK, including a null lookup result, becomes SIMPLE, so
                // the popup only ever receives DARK or SIMPLE.
                var theme = ThemeType.getById(WebViewActivity3.appPrefOf(activity).themeMode)
                if (theme != ThemeType.DARK) {
                    theme = ThemeType.SIMPLE
                }
                HomePopUpsHelper.showPointAdInfoPopup(
                    activity,
                    theme,
                    activity.appConfigHolder.pointAdInfoText,
                )
            }
            else -> activity.onBackPressed()
        }
}
