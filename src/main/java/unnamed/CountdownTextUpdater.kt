/*
 * Holds a text and two long values, and when invoked with a CountdownView sets that text on the
 * view and stores each value into its paired LongRef.
 */
package unnamed

import jp.co.valvilio.slide.common.ui.view.CountdownView

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class CountdownTextUpdater(val text : String, val ref0 : Ref.LongRef, val value0 : Long, val ref1 : Ref.LongRef, val value1 : Long) : Function1<CountdownView, Unit> {
    override fun invoke(view: CountdownView) {
        view.setText(text)
        ref0.element = value0
        ref1.element = value1
    }
}
