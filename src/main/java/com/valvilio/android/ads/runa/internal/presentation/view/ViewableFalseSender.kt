/*
 * Tells the ad's JavaScript that the banner is no longer viewable, appending and executing the
 * call.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import com.valvilio.android.ads.core.util.JavaScriptExecutor

internal val ViewableFalseSender: (JavaScriptExecutor) -> Unit = { js: JavaScriptExecutor ->
    js.append("window.cd.sendViewable(false)")
        .also { it.execute() }
}
