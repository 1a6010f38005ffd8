/*
 * Extensions that set a TextView's text, using empty text for null.
 */
package com.valvilio.gap.ads.mission_ui.ui.utils

import android.widget.TextView
import com.valvilio.gap.ads.mission_core.helpers.getString

fun TextView.setNullableText(nullableStr: String?) {
    text = nullableStr ?: ""
}

fun TextView.setPointLabel(resources: HashMap<String, String>, point: Int) {
    // Only a point of exactly 1 takes the singular key; 0, negatives and larger values take
    // common_point.
    text = if (point == 1) {
        resources.getString("common_point_singular")
    } else {
        resources.getString("common_point")
    }
}
