/*
 * Checks whether a JS tag ad view rendered a blank bitmap. Kind 0 posts a kind 1 copy onto the
 * SDK's main-thread handler. Kind 1 either reports a load error and runs the loader's error
 * action, or calls the view's a().
 */
package unnamed

import android.os.Handler
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunJSTagView
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.BaseMediatorCommon
import jp.tjkapp.adfurikunsdk.moviereward.HTMLLoader

class JSTagViewRunnable(val view: AdfurikunJSTagView, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				// Re-post the bitmap check on the main thread
				val handler: Handler? = AdfurikunSdk.mainThreadHandler
				// With a null handler the check is dropped rather than run on the current thread.
				if (handler != null) {
					handler.post(JSTagViewRunnable(view, 1))
				}
			}
			else -> {
				val loader: HTMLLoader = view.c
				if (loader.isWebViewBitmapEmpty()) {
					val mediator: BaseMediatorCommon? = view.a
					if (mediator != null) {
						mediator.sendLoadError(loader.currentKey())
					}
					loader.loadAdErrorAction()
				} else {
					view.a()
				}
			}
		}
	}
}
