package jp.co.valvilio.slide.common.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import timber.log.Timber

/**
 * Logs how many times the calling composable has been composed (a debug aid for recompositions).
 */
@Composable
fun LogCompositions(tag: String = "Compositions") {
    val count = remember { IntArray(1) }
    SideEffect { count[0]++ }
    Timber.tag(tag).d("Compositions: %d", count[0])
}
