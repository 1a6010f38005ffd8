/*
 * A zero-argument callback whose invoke does nothing and returns Unit.
 */
package jp.co.valvilio.slide.common.ui

import kotlin.jvm.internal.Lambda

internal object PopupDialogViewNoOpAction3 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
