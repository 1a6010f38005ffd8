// Stand-in for androidx.compose.material.LocalMinimumInteractiveComponentEnforcement and its older name
// LocalMinimumTouchTargetEnforcement (compose material 1.x, not served by Maven Central): both are the
// served material3 local, so the stand-in widgets (material3 underneath) follow them.
@file:Suppress("DEPRECATION")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package androidx.compose.material

import androidx.compose.runtime.ProvidableCompositionLocal

val LocalMinimumInteractiveComponentEnforcement: ProvidableCompositionLocal<Boolean> =
    androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement

val LocalMinimumTouchTargetEnforcement: ProvidableCompositionLocal<Boolean> =
    androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
