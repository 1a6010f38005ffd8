/*
 * Runs one of two listener callbacks for an ad view, chosen by caseIndex: 0 reports a render, any
 * other value sets view.e, then reports a show.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunJSTagView
import jp.tjkapp.adfurikunsdk.moviereward.HTMLLoader

class AdfurikunJSTagViewLambda(
    val view: AdfurikunJSTagView,
    val caseIndex: Int,

    ) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> view.b?.onAdRender(view.c.currentKey())
            else -> {
                view.e = true
                val loader: HTMLLoader = view.c
                view.b?.onShow(loader.currentKey(), loader.isWebViewBitmapEmpty())
            }
        }
    }

}
