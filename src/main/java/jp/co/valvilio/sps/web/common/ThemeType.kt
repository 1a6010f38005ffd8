package jp.co.valvilio.sps.web.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The lowercase SerialName values, not the constant names, are what gets encoded and decoded, so
 * changing one breaks existing data.
 */
@Serializable
public enum class ThemeType {
    @SerialName("none")
    NONE,

    @SerialName("simple")
    SIMPLE,

    @SerialName("panda")
    PANDA,

    @SerialName("eagles")
    EAGLES,

    @SerialName("vissel")
    VISSEL,

    @SerialName("eagles-team")
    EAGLES_TEAM,

    @SerialName("vissel-team")
    VISSEL_TEAM,

    @SerialName("dark")
    DARK,

    @SerialName("vampire")
    VAMPIRE,

    @SerialName("titan")
    TITAN,

    @SerialName("jujutsu")
    JUJUTSU,
    ;

    /** The number a popup keeps in its arguments for this theme. */
    val value: Int get() = ordinal
}

/**
 * The themes the SDK's own screens draw with.
 */
internal enum class ThemeTypeInternal { NONE, SIMPLE, PANDA, EAGLE, VISSEL, EAGLE_TEAM, VISSEL_TEAM, DARK, VAMPIRE, TITAN, JUJUTSU }
