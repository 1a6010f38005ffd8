// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import com.inmobi.media.Qi
import java.security.SecureRandom
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.mission.`RewardManager$logoutCallback$2$1`
import jp.co.valvilio.slide.feature.pointhistory.navigation.PointHistoryHome
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryColors
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryIconography
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryThemeData
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryTypography
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineUiData
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchIcons
import jp.co.valvilio.slide.feature.setting.privacymanagement.theme.PrivacyManagementColors
import jp.co.valvilio.slide.feature.setting.theme.ui.*
import kotlinx.coroutines.channels.ProduceKt
import kotlinx.serialization.internal.ObjectSerializer

// Produces one of several default values, chosen by the case index.
class DefaultValueFactory(val caseIndex: Int) : () -> Any? {
    /**
     * Each call runs the matching branch again, so branches that build lists, serializers, colors,
     * data objects or a SecureRandom return a new instance each time. Cases 3, 23 and 27 return
     * values already held by ThemeType, SearchColors and SearchIcons. The return type is Any?, so
     * callers must cast to the type they expect for the index.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Two drawable resource ids, kept in this order.
        0 -> listOf(
            R.drawable.panda_833,
            R.drawable.panda_834
        )
        // Serializer for the PointHistoryHome object, built with its fully qualified serial name
        // and no class annotations. Decoding with it yields that same object instance.
        1 -> ObjectSerializer(
            "jp.co.valvilio.slide.feature.pointhistory.navigation.PointHistoryHome",
            PointHistoryHome,
            emptyArray()
        )
        // Pairs the panda color set with the default typography and iconography.
        2 -> PointHistoryThemeData(
            PointHistoryColors.panda,
            PointHistoryTypography.default,
            PointHistoryIconography.default
        )
        3 -> ThemeType.PANDA
        // Cases 4 to 11 each override only these five slots of lightColors; every other slot keeps
        // the lightColors default.
        4 -> lightColors(
            primary = popupDialogLine,
            secondary = Color.White,
            secondaryVariant = RakutenRed,
            background = popupDialogBackground,
            onBackground = popupDialogText
        )
        // Same shape as case 4, but it draws on the popupDialogSimple colors.
        5 -> lightColors(
            primary = popupDialogSimpleLine,
            secondary = Color.White,
            secondaryVariant = RakutenRed,
            background = popupDialogSimpleBackground,
            onBackground = popupDialogSimpleText
        )
        // Dark-named colors go through lightColors, so the resulting Colors still reports isLight
        // as true.
        6 -> lightColors(
            primary = popupDialogDarkLine,
            secondary = DarkColorSurfaceColor,
            secondaryVariant = Color(0xFFF79494),
            background = DarkColorSurfaceColor,
            onBackground = darkColorMainTextColor
        )
        // Same shape as case 4, but it draws on the popupDialogPanda colors.
        7 -> lightColors(
            primary = popupDialogPandaLine,
            secondary = Color.White,
            secondaryVariant = RakutenRed,
            background = popupDialogPandaBackground,
            onBackground = popupDialogPandaText
        )
        8 -> lightColors(
            primary = popupDialogEaglesLine,
            secondary = Color.White,
            secondaryVariant = RakutenRed,
            background = popupDialogEaglesBackground,
            onBackground = popupDialogEaglesText
        )
        9 -> lightColors(
            primary = popupDialogVisselLine,
            secondary = Color.White,
            secondaryVariant = RakutenRed,
            background = popupDialogVisselBackground,
            onBackground = popupDialogVisselText
        )
        // Unlike cases 4 to 9, cases 10 and 11 pass literal colors instead of named ones.
        10 -> lightColors(
            primary = Color(0xFFAAAAAA),
            secondary = Color.White,
            secondaryVariant = RakutenRed,
            background = Color(0xFFEFEFEF),
            onBackground = Color(0xFF4C4C4C)
        )
        // Like case 6, this sets secondary to the background color and uses the same literal for
        // secondaryVariant.
        11 -> lightColors(
            primary = Color(0xFF3A414C),
            secondary = Color(0xFF161C2B),
            secondaryVariant = Color(0xFFF79494),
            background = Color(0xFF161C2B),
            onBackground = Color.White
        )
        // Seven positional colors. Their meaning comes only from PrivacyManagementColors'
        // parameter order, so cases 12 to 16 must list them in that same order.
        12 -> PrivacyManagementColors(
            Color(0xFFC6C6C6),
            Color(0xFF4C4C4C),
            Color(0xFFF3F3F3),
            Color(0xFFE5CCCC),
            Color(0xFFF8A8A8),
            Color(0xFFFFADAD),
            Color(0xFFBF0000)
        )
        13 -> PrivacyManagementColors(
            Color(0xFFFFFFFF),
            Color(0xFF087572),
            Color(0xFFEBF7F5),
            Color(0xFFAAC9C7),
            Color(0xFFFFFFFF),
            Color(0xFF00A89F),
            Color(0xFF087572)
        )
        14 -> PrivacyManagementColors(
            Color(0xFFE6D1D2),
            Color(0xFF333333),
            Color(0xFFFDF3F5),
            Color(0xFFEBD6D9),
            Color(0xFFFFFFFF),
            Color(0xFFFFBCC4),
            Color(0xFF870011)
        )
        15 -> PrivacyManagementColors(
            Color(0xFFEFCED6),
            Color(0xFF333333),
            Color(0xFFFBF2F4),
            Color(0xFFD7D7D7),
            Color(0xFFFFFFFF),
            Color(0xFFF0D2DA),
            Color(0xFFA8002E)
        )
        16 -> PrivacyManagementColors(
            Color(0xFF3A414C),
            Color(0xFFF5F5F5),
            Color(0xFF161C2B),
            Color(0xFF5F6A7C),
            Color(0xFFFFFFFF),
            Color(0xFF5F6A7C),
            Color(0xFFFFC1C1)
        )
        // Index 17 returns nothing; every invoke with it throws.
        17 -> throw IllegalStateException("No theme provided")
        // Cases 18 to 20 hand back whatever these calls return, unchanged.
        18 -> ProduceKt.a()
        19 -> Qi.a()
        20 -> Qi.b()
        // A new instance on every call.
        21 -> `RewardManager$logoutCallback$2$1`()
        // A new SecureRandom per call, not shared between callers.
        22 -> SecureRandom()
        23 -> SearchColors.simple
        // The third argument is a Long literal, not a Color. 0xFFBF0000 is larger than
        // Int.MAX_VALUE, so Kotlin types it as Long. Cases 24 to 26 pair a drawable id, a string
        // id and such a value.
        24 -> SearchEngineUiData(
            R.drawable.ic_shopping_cart,
            R.string.okaimono,
            0xFFBF0000
        )
        25 -> SearchEngineUiData(
            R.drawable.ic_world_search,
            R.string.web,
            0xFF00A0F0
        )
        26 -> SearchEngineUiData(
            R.drawable.ic_travel_plane,
            R.string.travel,
            0xFF00B900
        )
        27 -> SearchIcons.simple
        // Index 28 throws like 17. Any index outside 0 to 28, negatives included, falls to else
        // and gets a new empty mutable map.
        28 -> throw IllegalStateException("No theme provided")
        else -> mutableMapOf<Any, Any>()
    }
}
