/*
 * Reacts to AppLovin ad clicks by worker kind: key 0 treats the worker as an
 * AdNetworkWorker_AppLovin and only passes a click message to LogUtil.d, while any other key
 * treats it as a BannerWorker_AppLovin, sends the same message and then calls notifyClick.
 */
package unnamed

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorkerCommon
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_AppLovin
import jp.tjkapp.adfurikunsdk.moviereward.BannerWorker_AppLovin
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil

class AppLovinClickListener(
    val worker: AdNetworkWorkerCommon,
    val key: Int
) : AppLovinAdClickListener {
    override fun adClicked(ad: AppLovinAd?) {
        when (key) {
            0 -> {
                val w = worker as AdNetworkWorker_AppLovin
                LogUtil.d("adfurikun", "${w.e()}: clickListener.adClicked")
            }
            else -> {
                val w = worker as BannerWorker_AppLovin
                LogUtil.d("adfurikun", "${w.e()}: clickListener.adClicked")
                w.notifyClick()
            }
        }
    }
}
