/*
 * Runs one call on the carousel's c when posted, chosen by kind: 0 destroys c and then clears c
 * and d, 1 loads, 2 resumes, and any other kind pauses. Each branch does nothing to c when c is
 * null.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunCarousel

class CarouselLifecycleTask(@JvmField val carousel: AdfurikunCarousel, @JvmField val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                carousel.c?.destroy()
                carousel.c = null
                carousel.d = null
            }
            1 -> carousel.c?.load()
            2 -> carousel.c?.resume()
            else -> carousel.c?.pause()
        }
    }
}
