/*
 * Tells the ad's JavaScript that the banner is viewable, appending and executing the call.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import com.valvilio.android.ads.core.util.JavaScriptExecutor

internal val ViewableTrueSender: (JavaScriptExecutor) -> Unit = { js: JavaScriptExecutor ->
    js.append("window.cd.sendViewable(true)")
        .also { it.execute() }
}
