/*
 * Provides a second shared empty callback that also takes no arguments.
 */
package jp.co.valvilio.slide.common.ui

val LockScreenPopupDialogViewNoOp2: () -> Unit = {}
