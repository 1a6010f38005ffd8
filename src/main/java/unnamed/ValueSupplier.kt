/*
 * Returns one value per invoke() call, chosen by the selector fixed at construction. The values
 * include a theme lookup map, a serializer, colour palettes and coupon theme data, database
 * handles, a Gson instance and several static results. Several branches build a new object on
 * every call. Selector 1 sends a tracking event as a side effect and returns Unit, and any
 * selector outside 0 to 28 takes the else branch.
 */
package unnamed

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.Room
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.google.gson.Gson
import com.inmobi.media.Co
import com.inmobi.media.E0
import com.inmobi.media.Eo
import com.inmobi.media.He
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericTrackingDebugLogDatabase
import jp.co.valvilio.slide.feature.announcements.navigation.AnnouncementHome
import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementColors
import jp.co.valvilio.slide.feature.appdriver.ui.AppDriverColors
import jp.co.valvilio.slide.feature.appdriver.ui.AppDriverThemeData
import jp.co.valvilio.slide.feature.setting.theme.ui.CouponAdThemeData
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Rtb
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbTrackingEventType
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.internal.ObjectSerializer
import timber.log.Timber
import kotlin.text.CharDirectionality

class ValueSupplier(val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (selector) {
            // If two ThemeType entries share a value, associate keeps the later entry's themeName.
            0 -> ThemeType.values().associate { it.value to it.themeName }
            1 -> {
                // A null G skips the tracking call. Unit is returned either way, so callers cannot
                // tell whether an event was sent.
                val adstirAdRewardStartedSingletonClass: AdNetworkWorker_Rtb? = AdfurikunRTBAd.G
                adstirAdRewardStartedSingletonClass?.sendTracking(RtbTrackingEventType.CLICK_ENDCARD)
                Unit
            }
            // Changing the serial name string changes the serialized form of AnnouncementHome.
            2 -> ObjectSerializer(
                "jp.co.valvilio.slide.feature.announcements.navigation.AnnouncementHome",
                AnnouncementHome,
                arrayOf<Annotation>()
            )
            3 -> {
                Timber.a.j("AnnouncementTheme not provided, using default Light theme")
                AnnouncementColors.light
            }
            4 -> {
                val appDriverColorsAppDriverForMediaStoreClass: AppDriverColors = AppDriverColors.default

                AppDriverThemeData(appDriverColorsAppDriverForMediaStoreClass)
            }
            5 -> false
            6 -> CharDirectionality.a()
            7 -> Unit
            8 -> Co.a()
            9 -> Unit
            10 -> CouponAdThemeData(RakutenRed, Color(4290493371L), Color(4292730333L))
            11 -> CouponAdThemeData(Color(4294415508L), Color(4289113533L), Color(4282007884L))
            // Selectors 12 and 13 pass the same colours. Selector 13 halves every size (14 to 7
            // dp, 18 to 9 sp) except the fourth spacing, which goes from 12 to 2 dp.
            12 -> CouponAdThemeData(
                14.dp,
                14.dp,
                14.dp,
                12.dp,
                Color.White,
                Color(4290493371L),
                Color(4287730065L),
                18.sp
            )
            13 -> CouponAdThemeData(
                7.dp,
                7.dp,
                7.dp,
                2.dp,
                Color.White,
                Color(4290493371L),
                Color(4287730065L),
                9.sp
            )
            14 -> CouponAdThemeData.simple
            15 -> DebugProbesImpl.a()
            16 -> E0.a()
            17 -> E0.b()
            18 -> Eo.a()
            // Colours not passed here keep the defaults of lightColors.
            19 -> lightColors(
                primary = Color(4279639083L),
                secondary = Color(4294967295L),
                background = Color(4279639083L),
                onPrimary = Color(4294415508L),
                onBackground = Color(4287335307L)
            )
            20 -> lightColors(
                primary = Color(4294967295L),
                secondary = Color.Black,
                onPrimary = RakutenRed,
                onBackground = Color.White
            )
            21 -> FrameworkSQLiteDatabase.a()
            22 -> try {
                // Reflection looks for a four-argument beginTransaction on the return type of the
                // session getter. Null comes back if the getter or its return type is null, and
                // any thrown error, including a missing method, is caught and also turned into
                // null.
                FrameworkSQLiteDatabase.b.getGetThreadSessionMethod()?.returnType?.getDeclaredMethod(
                    "beginTransaction", 
                    Int::class.javaPrimitiveType, 
                    SQLiteTransactionListener::class.java, 
                    Int::class.javaPrimitiveType, 
                    CancellationSignal::class.java
                )
            } catch (e: Throwable) {
                null
            }
            23 -> GenericTrackingDebugLogDatabase.INSTANCE.behaviorDao()
            // Each invoke() with this selector builds a new database instance on the same fixed
            // file name. fallbackToDestructiveMigration drops and recreates the tables when the
            // schema version changes without a migration, which deletes stored entries.
            24 -> Room.databaseBuilder(
                SlideApp.INSTANCE,
                GenericTrackingDebugLogDatabase::class.java,
                "GenericTrackingDebugLogDatabase",
            )
                .fallbackToDestructiveMigration()
                .build()
            // Each call returns a new Gson with default settings.
            25 -> Gson()
            26 -> He.a()
            27 -> He.e()
            28 -> He.d()
            else -> He.i()
        }
    }
}
