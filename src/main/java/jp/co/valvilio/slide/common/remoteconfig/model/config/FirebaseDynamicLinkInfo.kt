/*
 * Reads a link rule of match type and value from remote config, then converts it into the UI-layer
 * DynamicLink.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName
import jp.co.valvilio.slide.core.ui.webview.DynamicLink

data class FirebaseDynamicLinkInfo(
    @SerializedName("type") val type: DynamicLinkMatchType = DynamicLinkMatchType.UNKNOWN,
    @SerializedName("value") val value: String = "",
) {
    fun toDynamicLink(): DynamicLink {
        return DynamicLink(
            DynamicLink.DynamicLinkMatchType.entries.find { it.name == this.type.name }
                ?: DynamicLink.DynamicLinkMatchType.UNKNOWN,
            this.value,
        )
    }
}
