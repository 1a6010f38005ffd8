package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import org.json.JSONObject

/**
 * One ad network's entry of an app's getinfo answer: the network's key, the in-house ad's user ad id, its
 * weight by language code ("ja", "en"), when its impression started (ms), and the network's settings (param).
 */
class AdInfoDetail(
    val adNetworkKey: String,
    val userAdId: String = "",
    val weight: Map<String, Int>? = null,
    var startImpressionTime: Long = 0L,
    val param: JSONObject? = null,
) {
    /** The network's settings as its worker reads them: strings, and arrays of strings. */
    fun convertParamToBundle(): Bundle = Bundle().also { bundle ->
        val param = param ?: return@also
        param.keys().forEach { name ->
            val array = param.optJSONArray(name)
            if (array != null) bundle.putStringArray(name, Array(array.length()) { array.getString(it) })
            else bundle.putString(name, param.getString(name))
        }
    }
}
