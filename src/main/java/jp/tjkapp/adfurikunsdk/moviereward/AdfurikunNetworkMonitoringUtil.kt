/*
 * Starts an optional network-monitoring library by reflection, at most once. monitoringEnabled
 * works as a one-shot latch: null means undecided, and once it is set to false or true, later
 * start calls return at once. A call gets through only when enable is 1, the built-in version
 * "4.3.0" is not older than minimumVersion, and a random sampling draw passes. It then looks up
 * the class by name and invokes its static initialize method, ignoring a missing class or
 * reflection errors.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import java.util.Random

object AdfurikunNetworkMonitoringUtil {

    const val NETWORK_MONITOR_CLASS_NAME = "jp.co.glossom.adfnetworkmonitoring.AdfNetworkMonitoring"

    var monitoringEnabled: Boolean? = null

    /**
     *
     * @param enable <p>1:ON、1以外:Off</p>
     * @param minimumVersion ex.)1.1,1.0.1
     */
    fun start(context: Context?, appId: String?, adfTrackingId: String?, adfSdkVersion: String?, enable: Int, minimumVersion: String, samplingRate: Int) {
        // A null context returns without setting the latch, so a later call can still start
        // monitoring.
        if (monitoringEnabled != null || context == null) {
            return
        }
        // Like a null context, this leaves the latch null so a later call with enable 1 can run.
        if (enable != 1) {
            return
        }
        // SDKのバージョンが最低バージョンより古い場合は動作しない
        if (minimumVersion.isNotBlank() && compareVersion("4.3.0", minimumVersion) < 0) {
            monitoringEnabled = false
            return
        }
        // nextInt(100) gives 0..99 and a run needs samplingRate > draw; with 30, draws 0 to 29
        // pass, or 30%. Rates of 100 or more skip the draw, and rates of 0 or below always fail.
        if (samplingRate < 100 && (samplingRate <= 0 || (samplingRate <= Random().nextInt(100)))) {
            // 1-100でON。
            // 例:19を入力した場合、19%の確率で動作
            // 例:30を入力した場合、30%の確率で動作
            // 例:0を入力した場合、動かない
            // 例:100を入力した場合、100%の確率で動作
            monitoringEnabled = false
            return
        }
        try {
            val isClassLoaded = try {
                Class.forName(NETWORK_MONITOR_CLASS_NAME)
                true
            } catch (e: ClassNotFoundException) {
                false
            }
            if (isClassLoaded) {
                val mh = Class.forName(NETWORK_MONITOR_CLASS_NAME).getMethod("initialize", Context::class.java, String::class.java,
                    String::class.java, String::class.java)
                // The receiver is null because initialize is called as a static method.
                mh.invoke(
                    null, context, appId, adfTrackingId, adfSdkVersion
                )
            }
        } catch (e: Exception) {
            // 何もしない
        }
        // The latch becomes true even when the class is absent or the invoke failed, so start is
        // never retried.
        monitoringEnabled = true
    }

    /**
     * Compares dot-separated parts as numbers, reading missing or non-numeric parts as 0: "4.3.0"
     * vs "4.10" gives 3 < 10, so negative, and "1.0" vs "1.0.0" gives 0.
     */
    private fun compareVersion(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }
}
