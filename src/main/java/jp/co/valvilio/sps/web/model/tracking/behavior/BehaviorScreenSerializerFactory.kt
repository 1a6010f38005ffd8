// Uses the library's published-but-internal enum serializer helper.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.valvilio.sps.web.model.tracking.behavior

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer

private object BehaviorScreenSerializerFactory : () -> KSerializer<BehaviorScreen> {
    override fun invoke(): KSerializer<BehaviorScreen> {
        val enum = BehaviorScreen.values()
        // Positional serial-name overrides: entry i renames BehaviorScreen.values()[i], so this
        // list must follow the enum's declaration order and length. For example, the second
        // constant is written and read as "Home_Screen". A null entry would keep that constant's
        // own name.
        val names = arrayOf<String?>(
            "Lock_Screen",
            "Home_Screen",
            "History_Screen",
            "Search_Screen",
            "Lucky_Screen",
            "Setting_Screen",
            "External_Browser",
            "Internal_Browser",
            "Flyer_Screen",
            "Short_Video",
            "Unknown"
        )
        // One slot per constant; null everywhere means no per-entry annotations.
        val annotations = arrayOf<Array<Annotation>?>(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        // Combines the names and annotations into one enum serializer whose descriptor has the
        // given serial name; an input string not in names fails decoding.
        return createMarkedEnumSerializer("jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorScreen", enum,
            names, annotations)
    }
}
