/*
 * Bundle extensions that turn ad request settings into JSON pieces and keep a per-session list of
 * advertiser ids. Each value is read by key and dropped when the key is absent or holds the wrong
 * type. The user parameters nest rz, the hashed easy id and rpoint under ext, and the advertiser
 * list grows as bids are saved.
 */
package com.valvilio.android.ads.runa.internal.domain.model

import android.os.Bundle
import com.valvilio.android.ads.core.util.checkExist
import com.valvilio.android.ads.core.util.getJSONObject
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.util.HashingUtils
import com.valvilio.android.ads.runa.key.Ad
import com.valvilio.android.ads.runa.key.Config
import com.valvilio.android.ads.runa.key.Extension
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
internal fun Bundle.generateUserParams(): JSONObject? {
    val res = JSONObject()

    (get(Extension.Rp.key) as? String)?.let {
        res.put("id", it)
    }

    val extBundle = JSONObject()

    (get(Extension.Rz.key) as? String)?.let {
        extBundle.put("rz", it)
    }

    (get(Extension.Easy_Id.key) as? String)?.let {
        // The raw id is never put, only its hash, and nothing at all when hashing yields null.
        HashingUtils.hash(it)?.let { hashed ->
            extBundle.put("hashedeasyid", hashed)
        }
    }

    (get(Extension.Rpoint.key) as? Long)?.let {
        extBundle.put("rpoint", it)
    }

    val extJsonObject = extBundle.checkExist()

    if (extJsonObject != null) {
        res.put("ext", extJsonObject)
    }

    return res.checkExist()
}

internal fun Bundle.getAdSession(): Bundle? {
    return getBundle(Ad.Ad_Session.key)
}

internal fun Bundle.getAdvertiserIds(): Array<Int>? {
    return getIntegerArrayList(Ad.Ad_Session.Advertiser_Ids.key)?.toTypedArray()
}

/**
 * Ids of zero or below are ignored, and a missing ext or advid counts as 0. Ids already in the
 * list are not added twice. With no stored key, a new list is written even if it stays empty.
 */
internal fun Bundle.saveAdvertiserIds(bid: Bid) {
    if (containsKey(Ad.Ad_Session.Advertiser_Ids.key)) {
        // A key that is present but maps to a null list leaves the bundle untouched.
        val advertiserIds = getIntegerArrayList(Ad.Ad_Session.Advertiser_Ids.key)
            ?: return

        val adId = bid.ext?.advid ?: 0
        if (adId > 0 && !advertiserIds.contains(adId)) {
            advertiserIds.add(adId)
        }

        putIntegerArrayList(Ad.Ad_Session.Advertiser_Ids.key, advertiserIds)
    } else {
        val advertiserIds = arrayListOf<Int>()

        val adId = bid.ext?.advid ?: 0
        if (adId > 0) {
            advertiserIds.add(adId)
        }

        putIntegerArrayList(Ad.Ad_Session.Advertiser_Ids.key, advertiserIds)
    }
}

/**
 * Never returns null; the object is empty when neither genre nor targeting parses.
 */
@Throws(JSONException::class)
internal fun Bundle.getContentMatchingInfo(): JSONObject {
    val json = JSONObject()

    getGenre()?.let {
        json.put(
            Extension.Genre.key, it
        )
    }

    getTargeting()?.let {
        json.put(
            Extension.Targeting.key, it
        )
    }
    return json
}

/**
 * A non-string value, a null value or malformed JSON is caught and gives null, the same as a
 * missing key.
 */
internal fun Bundle.getTargeting(): JSONObject? {

    val key = Extension.Targeting.key

    return if (this.containsKey(key)) {
        try {
            JSONObject(get(key) as String)
        } catch (exception: Exception) {
            null
        }
    } else {
        null
    }
}

/**
 * Follows the same parsing rules as getTargeting.
 */
internal fun Bundle.getGenre(): JSONObject? {

    val key = Extension.Genre.key

    return if (this.containsKey(key)) {
        try {
            JSONObject(get(key) as String)
        } catch (exception: Exception) {
            null
        }
    } else {
        null
    }
}

/**
 * A missing or non-Boolean value counts as disabled.
 */
internal fun Bundle.isHardwareAccelerationEnable() = get(Config.HardwareAcceleration.key) as? Boolean ?: false

@Throws(JSONException::class)
internal fun Bundle.getGeoData(): JSONObject? {

    val key = Extension.Geo.key

    return if (this.containsKey(key)) {
        getJSONObject(key)
    } else {
        null
    }
}

/**
 * For example, a stored value "abc" gives an object with that single entry under the rp key.
 */
@Throws(JSONException::class)
internal fun Bundle.getRpCookie(): JSONObject? {
    return this.toJSONObject<String>(Extension.Rp.key)
}

@Throws(JSONException::class)
internal fun Bundle.getRzCookie(): JSONObject? {
    return this.toJSONObject<String>(Extension.Rz.key)
}

/**
 * VALUE_TYPE is never checked; whatever is stored under the key is put as is. A missing key gives
 * null rather than an empty object.
 */
@Throws(JSONException::class)
internal fun <VALUE_TYPE> Bundle.toJSONObject(key: String): JSONObject? {
    return if (this.containsKey(key)) {
        JSONObject().apply {
            put(key, get(key))
        }
    } else {
        null
    }
}
