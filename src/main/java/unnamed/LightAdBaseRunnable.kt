/*
 * Applies one lifecycle action to an AdfurikunLightAdBase, chosen by taskId: 0 resumes j, 1 calls
 * forceUpdate on f, 2 tears everything down, and any other id pauses j. Every call is null-safe,
 * so running any id after teardown does nothing.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLightAdBase

class LightAdBaseRunnable(
    val adBase: AdfurikunLightAdBase,
    val taskId: Int
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val companion = AdfurikunLightAdBase.Companion
                adBase.j?.resume()
            }
            1 -> {
                val companion = AdfurikunLightAdBase.Companion
                adBase.f?.forceUpdate()
            }
            2 -> {
                val companion = AdfurikunLightAdBase.Companion
                // Callbacks are removed from q before q is set to null. In the reverse order, the
                // posted r could no longer be cancelled.
                adBase.r?.let {
                    adBase.q?.removeCallbacks(it)
                }
                adBase.r = null
                adBase.q = null
                adBase.n = -1
                adBase.k?.removeAllViews()
                adBase.k = null

                adBase.j?.destroy()
                adBase.j = null
                adBase.f?.destroy()
                adBase.f = null
            }

            else -> {
                val companion = AdfurikunLightAdBase.Companion
                adBase.j?.pause()
            }
        }
    }
}
