/*
 * The active flag is fixed at construction; changing it requires building a new instance.
 */
package jp.co.valvilio.slide.debug.ui.home

// Invokes onClick only while active.
class CardAdViewClickLambda(private val active: Boolean, private val onClick: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        if (active) {
            onClick()
        }
    }
}
