/*
 * Reads the ad's videoCompleted flag fresh on every call, so snapshotFlow can re-evaluate it.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.service.ad.runa.RunaAd

internal class VideoCompletedProvider(private val ad: RunaAd) : () -> Boolean {
    override fun invoke(): Boolean {
        return ad.videoCompleted
    }
}
