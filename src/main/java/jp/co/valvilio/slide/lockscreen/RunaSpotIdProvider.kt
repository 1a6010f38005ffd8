package jp.co.valvilio.slide.lockscreen

import jp.co.valvilio.slide.common.RemoteParametersPref

/** Supplies the lock screen's Runa spot id from the remote parameters. */
object RunaSpotIdProvider : () -> Any? {
    /**
     * Read on each call, nothing cached here, so the current remote value is returned.
     */
    override fun invoke(): Any? = RemoteParametersPref.get().runaSpotIds.lockscreen
}
