/*
 * Holds device and app facts for the SDK. The shared property resolves the top-level
 * clientDataRepo once, on its first read, and returns that same object after that.
 */
package jp.co.valvilio.sps.web.data

import jp.co.valvilio.sps.web.BuildKonfig
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.platform

abstract class ClientDataRepo {

    companion object {

        private val sharedLazy = lazy {
            clientDataRepo
        }

        val shared: ClientDataRepo by sharedLazy
    }

    abstract val appPackageName: String?
    abstract val appVersionName: String?
    abstract val appVersionCode: Int
    abstract val osString: String
    abstract val osFloat: Float
    abstract val deviceId: String?

    val versionName = BuildKonfig.VERSION_NAME

    val versionCode = BuildKonfig.VERSION_CODE

    val os = platform.os

    /**
     * Mutable and null until assigned; every reader of shared sees the same value.
     */
    var adRequestData: AdRequestData? = null

    val theme: String = "saas"
}
