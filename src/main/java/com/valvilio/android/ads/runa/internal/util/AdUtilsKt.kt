package com.valvilio.android.ads.runa.internal.util

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valvilio.android.ads.core.util.Bound
import com.valvilio.android.ads.core.util.putAny
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.InterstitialAdSpotData
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.model.Fsize
import com.valvilio.android.ads.runa.internal.domain.usecase.io.ExtraFunctionHolder
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.BaseAdView
import com.valvilio.android.ads.runa.internal.presentation.view.ViewStateMarker
import com.valvilio.android.ads.runa.key.Ad
import com.valvilio.android.ads.runa.key.Extension
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Locale

/** Find the width by specifying a height with the [Size]. */
internal fun Size.widthForHeight(height: Float) = height.times(width) / this.height
/** Find the height by specifying a width with the [Size]. */
internal fun Size.heightForWidth(width: Float) = width.times(height) / this.width

/** Find the width by specifying a height with the [Fsize]. */
internal fun Fsize.widthForHeightFsize(height: Float) = height.times(width) / this.height
/** Find the height by specifying a width with the [Fsize]. */
internal fun Fsize.heightForWidthFsize(width: Float) = width.times(height) / this.width

/** Find the width by specifying a height with the [Size]. */
internal fun Size.widthForHeightInt(height: Int) = height.times(width) / this.height
/** Find the height by specifying a width with the [Size]. */
internal fun Size.heightForWidthInt(width: Int) = width.times(height) / this.width

/** This extension is used to convert a [Bundle] to [InterstitialAdSpotData] */
internal fun Bundle.bundleToInterstitialSpot(): InterstitialAdSpotData =
    InterstitialAdSpotData(
        getString("ad_spot_id", ""),
        getString("ad_spot_code", ""),
        0,
        AdSize.fromValue(getInt("ad_size")).also {
            // Width and height are read only for the custom size and are written onto the value
            // that fromValue returned.
            if (it == AdSize.CUSTOM) {
                it.width = getInt("ad_size_width")
                it.height = getInt("ad_size_height")
            }
        },
        getBundle("ad_properties"),
        getInt("ad_background_color"),
        getInt("ad_close_btn_res")
    )

/** Removes the references to the given object from the receiver [MutableList] while holding its lock. */
@Suppress("MagicNumber")
internal fun <T> MutableList<WeakReference<T>>.removeReferenceSafely(`object`: T) =
    synchronized(this) {
        removeReference(`object`)
    }

/** Removes the references to the given object and the cleared references from the receiver [MutableList]. */
internal fun <T> MutableList<WeakReference<T>>.removeReference(`object`: T) {
    // Each call removes one match and then rescans from the start, so every matching and every
    // cleared reference goes. The recursion depth equals the number of entries removed.
    val index = indexOfReference(`object`)
    if (index != -1) {
        removeAt(index)
        removeReference(`object`)
    }
}

/**
 * Finds the index of the first reference that is cleared or whose referent
 * has the same hash code as [element], or -1 if there is none.
 */
internal fun <T> List<WeakReference<T>>.indexOfReference(element: T): Int {
    for ((index, ref) in this.withIndex()) {
        try {
            // A cleared reference counts as a match, so lookups used for removal also pick up dead
            // entries.
            val referent = ref.get() ?: return index
            // Matching is by hash code, not equals. A null element is compared as hash 0.
            if (referent.hashCode() == (element?.hashCode() ?: 0)) {
                return index
            }
        } catch (e: NullPointerException) {
            // A failure while reading the referent is treated as a match, so that entry gets
            // removed.
            return index
        }
    }
    return -1
}

/** Checks if the given object is already referenced in the receiver [List]. */
@Suppress("NestedBlockDepth")
internal fun <T> List<WeakReference<T>>.containsReference(`object`: T): Boolean {
    // An empty list returns false without taking the lock.
    if (this.isNotEmpty()) {
        synchronized(this) {
            for (reference in this) {
                try {
                    // Cleared references are skipped here, whereas indexOfReference counts them as
                    // matches.
                    val referent = reference.get() ?: continue
                    // Either equality or an equal hash code is enough to count as contained.
                    if (referent == `object` || referent.hashCode() == (`object`?.hashCode() ?: 0)) {
                        return true
                    }
                } catch (e: Exception) {
                    // no-ops
                }
            }
        }
    }
    return false
}

/** Removes the matching references from the receiver [ArrayList] while holding its lock. */
@Suppress("MagicNumber")
internal fun <T> ArrayList<WeakReference<T>>.containsReferenceSafely(`object`: T) =
    synchronized(this) {
        // Matching entries are removed, not only looked up. The result is true when at least one
        // was removed.
        removeMatchingReferences(`object`)
    }

/** Gets the [AdView] objects from the given receiver as [List] of [AdView]s. */
internal fun List<Pair<AdView, Fsize>>.extractViews(): List<AdView> =
    mutableListOf<AdView>().apply {
        for (pair in this@extractViews) {
            add(pair.first)
        }
    }

/**
 * Finds the maximum layout height of the [AdView]s from the given
 * receiver as [List] of [AdView]s.
 */
internal fun List<AdView>.maxLayoutHeight(): Int {
    if (this.isEmpty()) {
        return 0
    }
    var layoutHeight = this[0].layoutParams.height
    for (index in 1 until size) {
        // MATCH_PARENT and WRAP_CONTENT are negative, so any fixed height wins over them.
        layoutHeight = if (layoutHeight < this[index].layoutParams.height) {
            this[index].layoutParams.height
        } else {
            layoutHeight
        }
    }
    return layoutHeight
}

/**
 * Finds the [Fsize] with the largest height in the given receiver,
 * or `null` if the receiver is empty.
 */
internal fun List<Pair<AdView, Fsize>>.maxHeightSize(): Fsize? {
    if (this.isEmpty()) {
        return null
    }
    if (size == 1) {
        return this[0].second
    }
    var layoutHeight = this[0].second
    for (index in 1 until size) {
        // The comparison is strict, so on a tie the earlier entry is kept.
        layoutHeight = if (layoutHeight.height < this[index].second.height) {
            this[index].second
        } else {
            layoutHeight
        }
    }
    return layoutHeight
}

/** Checks if [target] is the receiver view itself or one of its descendants. */
internal fun View.containsView(target: View): Boolean {
    // The search is depth first through every descendant and stops at the first hit.
    if (this == target && id == target.id) {
        return true
    }
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            if (getChildAt(i).containsView(target)) {
                return true
            }
        }
    }
    return false
}

/** Checks if [AdSizeType] is [AdSizeType.ASPECT_FIT] or a [AdSizeType.CUSTOM] with a width of -1. */
@Suppress("ComplexCondition")
internal fun AdSizeType.isAutoSize(): Boolean =
    when {
        // A custom type whose width is -1 is treated like aspect fit.
        this == AdSizeType.ASPECT_FIT || (this is AdSizeType.CUSTOM && this.width == -1) -> {
            true
        }
        else -> {
            false
        }
    }

/**
 * Applies the width and height given for the [Pair] in the [List] to the
 * layout params of the receiver views, creating new ones if missing.
 */
internal fun List<Pair<AdView, Fsize>>.applyViewSizes() =
    forEach {
        // toInt truncates toward zero, so 320.9f becomes 320. Views without params get
        // LinearLayout params whatever their parent is.
        val layoutParams = if (it.first.layoutParams == null) {
            LinearLayout.LayoutParams(it.second.width.toInt(), it.second.height.toInt())
        } else {
            it.first.layoutParams.apply {
                width = it.second.width.toInt()
                height = it.second.height.toInt()
            }
        }
        // Assigning the params again triggers a layout request, even when the existing object was
        // edited in place.
        it.first.layoutParams = layoutParams
    }

/** Checks if the [Bundle] contains a [ViewStateMarker] enum extra under the key mapped from its name. */
internal fun Bundle.hasMatchingEnumExtra(): Boolean {
    // A key matches only if its value is a ViewStateMarker enum whose upper-cased name maps back
    // to that same key.
    return this.keySet().any { key ->
        (getSerializable(key) as? Enum<*>)
            ?.takeIf { it is ViewStateMarker }
            ?.let { EnumKeyMapper.keyOf(it.toString().uppercase(Locale.getDefault())) == key }
            ?: false
    }
}

/** Checks if the orientation is portrait. */
internal fun Activity.isPortrait() =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/** Adds a key -> value pair to the given [HashMap]. */
@Suppress("MagicNumber")
internal fun <K, V> HashMap<K, V>.withEntry(key: K, value: V): HashMap<K, V> = apply {
    this[key] = value
}

/** Converts a [JSONArray] to a [List], converting nested arrays and objects as well. */
@Throws(JSONException::class)
internal fun JSONArray.jsonArrayToList(): List<Any> {
    val out: MutableList<Any> = ArrayList()
    for (i in 0 until this.length()) {
        // JSONObject.NULL entries are kept as that sentinel, not turned into null.
        var value = this[i]
        if (value is JSONArray) {
            value = value.jsonArrayToList()
        } else if (value is JSONObject) {
            value = value.jsonObjectToMap()
        }
        out.add(value)
    }
    return out
}

/** Converts a [JSONObject] to a [Map], converting nested arrays and objects as well. */
internal fun JSONObject.jsonObjectToMap(): Map<String, Any> {
    val map: MutableMap<String, Any> = HashMap()
    val keys = keys()
    while (keys.hasNext()) {
        val key = keys.next()
        var value = this[key]
        if (value is JSONArray) {
            value = value.jsonArrayToList()
        } else if (value is JSONObject) {
            value = value.jsonObjectToMap()
        }
        map[key] = value
    }
    return map
}

/** Converts a [Bound] to a [Fsize] */
internal fun Bound.boundToFsize() = Fsize(width, height)

/** Converts a [BannerAdClient] to [AdSpotData]. */
internal fun BannerAdClient.toAdSpotData() = AdSpotData(
    adSpotId,
    adSpotCode,
    adSpotBranchId.id,
    null,
    property.apply {
        putString(Ad.Ad_IMP_ID.key, sessionId)
    }
)

/** Converts an [Array] of [BannerAdClient]s to an [Array] of [AdSpotData]. */
internal fun Array<BannerAdClient>.toAdSpotDataArray() =
    mutableListOf<AdSpotData>().also {
        forEach { adView ->
            it.add(adView.toAdSpotData())
        }
    }.toTypedArray()

/**
 * Puts [value] under [child] into the [JSONObject] stored at [parent],
 * creating that [JSONObject] if it is missing.
 */
@Throws(JSONException::class)
internal fun JSONObject.putNestedJson(parent: String, child: String, value: Any) {
    // getJSONObject throws when parent is missing or is not an object. The catch then puts a new
    // object holding only child, which replaces any non-object value.
    try {
        put(
            parent,
            getJSONObject(parent)
                .put(child, value)
        )
    } catch (e: JSONException) {
        put(
            parent,
            JSONObject()
                .put(child, value)
        )
    }
}

/** Puts any type as an extra to [Bundle]. */
internal fun Bundle.putAnyValue(key: String, value: Any) = apply {
    // Order matters: String, Int, Double, Long and Float are all Serializable, so they must be
    // checked before the Serializable branch to keep their typed puts.
    when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Double -> putDouble(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Serializable -> putSerializable(key, value)
        is Function1<*, *> -> {
            // Only Function1 values that are not Serializable reach this branch. They go under the
            // fixed Extension.Extra key, with the upper-cased key inside the holder, so a later
            // function replaces an earlier one.
            putSerializable(
                Extension.Extra.key,
                ExtraFunctionHolder((key.uppercase(Locale.getDefault()) to value))
            )
        }
        else -> putAny(key, value)
    }
}

/** Puts the given properties to the [AdView]. */
internal fun AdView.putProperties(params: Map<String, Any>) {
    if (params.none()) {
        return
    }
    // map is used only for its side effects, and the result is dropped.
    params.map { putProperty(it.key, it.value) }
}

/**
 * Adds additional listeners to the [Array] of
 * [BannerAdClient]s
 */
internal fun Array<BannerAdClient>.setExtraListeners(listener: AdLoaderStateListener) {
    this.map {
        // Clients that are not BaseAdView are skipped silently.
        if (it is BaseAdView) {
            it.setExtraAdStateListener(listener)
        }
    }
}

/**
 * Removes the referents of [targets] and the cleared references among
 * [targets] from this list of references.
 */
@Suppress("NestedBlockDepth")
internal fun <T> MutableList<WeakReference<T>>.removeAllReferences(targets: List<WeakReference<T>>) {
    // Only this list is locked; targets is read without a lock.
    synchronized(this) {
        for (reference in targets) {
            try {
                val referent = reference.get()
                if (referent != null) {
                    // This removes every reference to that referent and any cleared reference met
                    // while scanning.
                    removeReference(referent)
                } else {
                    // WeakReference does not override equals, so a cleared target is removed only
                    // if the same reference object is in this list.
                    remove(reference)
                }
            } catch (e: NullPointerException) {
                // no-ops
            }
        }
    }
}

/**
 * Removes matching references from the [ArrayList].
 * This function is not synchronised!
 * */
@Suppress("NestedBlockDepth")
internal fun <T> ArrayList<WeakReference<T>>.removeMatchingReferences(`object`: T): Boolean {
    // Indices are collected first so the list is not modified while it is being iterated. Cleared
    // references stay, unlike in removeReference.
    val indices = mutableListOf<Int>()
    for ((i, reference) in this.withIndex()) {
        try {
            val referent = reference.get()
            if (referent != null &&
                referent.hashCode() == (`object`?.hashCode() ?: 0)
            ) {
                indices.add(i)
            }
        } catch (e: NullPointerException) {
            indices.add(i)
        }
    }
    if (indices.size > 0) {
        // Remove from the back so earlier removals do not shift later indices.
        for (index in indices.asReversed()) {
            removeAt(index)
        }
        return true
    }
    return false
}
