/*
 * Opens the trend demo from the terms activity only when the callback result is true.
 */
package jp.co.valvilio.slide.onboarding

class AfterTermsResultCallback(private val activity: TermsWebViewActivity) : ((Any?) -> Unit) {
    override fun invoke(result: Any?) {
        if(result as Boolean) {
            activity.startTrendDemo()
        }
    }
}
