/*
 * A LinearLayout row that inflates the point-history row layout into itself when it is built, and
 * exposes the generated binding so callers can fill in its views.
 */
package com.valvilio.gap.ads.mission_ui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiPointhistoryRowBinding

internal class PointHistoryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val binding =
        RakutenrewardUiPointhistoryRowBinding.inflate(LayoutInflater.from(context), this, true)
}
