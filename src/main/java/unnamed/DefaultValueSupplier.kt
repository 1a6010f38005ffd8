/*
 * Returns one fixed default value from invoke, chosen by an int tag given at construction. Tags 0
 * through 28 are listed cases, and every other value falls to a fallback. Results include Unit,
 * null and false, JSON serializer descriptors, a new OkHttpClient, link-share theme data and
 * Material color palettes. Tag 22 throws instead of returning. Branches that call a constructor or
 * lightColors build a new object on every call, so callers never share those instances.
 */
package unnamed

import android.os.Handler
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.a
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.inmobi.media.He
import com.inmobi.media.Ji
import com.inmobi.media.K2
import com.inmobi.media.K4
import com.inmobi.media.Lc
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareColors
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareThemeData
import jp.co.valvilio.slide.feature.setting.theme.ui.*
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import okhttp3.OkHttpClient

/**
 * The tag is not range-checked. Any value other than 0 to 28, negative ones included, reaches the
 * else branch and builds a new Handler() bound to the calling thread's Looper. On a thread without
 * a Looper that constructor throws.
 */
class DefaultValueSupplier(val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            // Tags 0 to 4 return whatever the corresponding He method returns. Nothing is cached
            // here, so each invoke calls it again.
            0 -> return He.b()
            1 -> return He.c()
            2 -> return He.f()
            3 -> return He.g()
            4 -> return He.h()
            // Tags 5, 15, 16 and 20 all return Unit, and tag 7 returns null. A caller can't tell
            // those tags apart by their result.
            5 -> return Unit
            6 -> return OkHttpClient()
            7 -> return null
            8 -> return Ji.a()
            9 -> {
                // Tags 9 to 12 return the descriptors of the kotlinx.serialization JSON element
                // serializers, in this order: primitive, null, object, array.
                return JsonPrimitiveSerializer.descriptor
            }

            10 -> {
                return JsonNullSerializer.descriptor
            }

            11 -> {
                return JsonObjectSerializer.descriptor
            }

            12 -> {
                return JsonArraySerializer.descriptor
            }

            13 -> return K2.b()
            14 -> return K4.b()
            15 -> {
                return Unit
            }

            16 -> {
                return Unit
            }

            17 -> return Lc.a()
            // Tag 18 wraps LinkShareColors.default in a new LinkShareThemeData on each call.
            18 -> return LinkShareThemeData(LinkShareColors.default)
            19 -> return false
            20 -> return Unit
            21 -> return a()

            // Tag 22 never yields a value: invoke throws IllegalStateException with this message.
            // It therefore only suits a lookup where reaching the default is itself an error.
            22 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")

            23 -> return LocalViewModelStoreOwner.a()

            24 -> {
                // Tags 24, 26, 27 and 28 build palettes from the theme constants imported from the
                // setting.theme.ui package, each with Color.Gray as primaryVariant. Any color not
                // passed, such as secondary here, keeps the lightColors default. Only tag 27 also
                // sets secondary.
                return lightColors(
                    primary = lockScreenSettingsSimpleText,
                    primaryVariant = Color.Gray,
                    secondaryVariant = lockScreenSettingsSimpleCircleBackground,
                    background = lockScreenSettingsSimpleBackground,
                    surface = lockScreenSettingsSimpleCircleBackground,
                    onPrimary = lockScreenSettingsSimpleBottomText,
                    onSecondary = lockScreenSettingsSimpleDivider,
                    onBackground = lockScreenSettingsSimpleOnBackground
                )
            }

            25 -> {
                // Tag 25 uses literal ARGB values with Color.Black as primaryVariant. It still
                // takes onSecondary from the shared divider constant.
                return lightColors(
                    primary = Color(0xFFFFFFFF),
                    primaryVariant = Color.Black,
                    secondaryVariant = Color(0xFF161C2B),
                    background = Color(0xFF292F3E),
                    surface = Color(0xFFF79494),
                    onPrimary = Color(0xFFFFFFFF),
                    onSecondary = lockScreenSettingsSimpleDivider,
                    onBackground = Color(0xFF161C2B)
                )
            }

            26 -> {
                return lightColors(
                    primary = lockScreenSettingsPandaText,
                    primaryVariant = Color.Gray,
                    secondaryVariant = lockScreenSettingsPandaCircleBackground,
                    background = lockScreenSettingsPandaBackground,
                    surface = lockScreenSettingsPandaCircleBackground,
                    onPrimary = lockScreenSettingsPandaBottomText,
                    onSecondary = lockScreenSettingsPandaDivider,
                    onBackground = lockScreenSettingsPandaOnBackground
                )
            }

            27 -> {
                return lightColors(
                    primary = lockScreenSettingsEaglesText,
                    primaryVariant = Color.Gray,
                    secondary = lockScreenSettingsEaglesBottomText,
                    secondaryVariant = lockScreenSettingsEaglesCircleBackground,
                    background = lockScreenSettingsEaglesBackground,
                    surface = lockScreenSettingsEaglesCircleBackground,
                    onPrimary = lockScreenSettingsEaglesBottomText,
                    onSecondary = lockScreenSettingsEaglesDivider,
                    onBackground = lockScreenSettingsEaglesOnBackground
                )
            }

            28 -> {
                return lightColors(
                    primary = lockScreenSettingsVisselText,
                    primaryVariant = Color.Gray,
                    secondaryVariant = lockScreenSettingsVisselCircleBackground,
                    background = lockScreenSettingsVisselBackground,
                    surface = lockScreenSettingsVisselCircleBackground,
                    onPrimary = lockScreenSettingsVisselBottomText,
                    onSecondary = lockScreenSettingsVisselDivider,
                    onBackground = lockScreenSettingsVisselOnBackground
                )
            }

            else -> return Handler()
        }
    }
}
