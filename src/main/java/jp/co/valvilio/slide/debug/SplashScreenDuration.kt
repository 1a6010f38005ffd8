/*
 * Reads the splash timeout from the remote parameters' top video placement, falling back to 3000
 * when the placement or its timeout is null.
 */
package jp.co.valvilio.slide.debug

import jp.co.valvilio.slide.common.RemoteParametersPref

internal object SplashScreenDuration : () -> Long {
    override fun invoke(): Long =
        RemoteParametersPref.get().remoteParams.topVideoPlacement?.requestTimeout ?: 3000L
}
