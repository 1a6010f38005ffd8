/*
 * Maps an integer case to one small action on a single target object, so one class can stand in
 * for many no-argument callbacks that build DAOs, read providers, fetch settings or run side
 * effects. Each branch casts target to the type its case expects, so pairing a target with the
 * wrong caseIndex fails with ClassCastException when invoked, not at construction. Branches that
 * only act return Unit, and the rest return what they built or read. Indices 0 to 28 have their
 * own branches, and any other value treats target as a DeferredInvoker and runs it.
 */
package unnamed

import android.os.Build
import android.provider.Settings
import androidx.lifecycle.CoroutineLiveData
import androidx.navigation.NavBackStackEntry
import androidx.room.BaseRoomConnectionManager
import coil.compose.AsyncImagePainter
import com.google.android.play.core.review.ReviewManagerFactory
import com.inmobi.media.A0
import com.inmobi.media.Ed
import com.inmobi.media.Ic
import com.inmobi.media.L0
import java.io.File
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.tracking.ClientDataRepositoryImpl
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao_Impl
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDatabase_Impl
import jp.co.valvilio.slide.common.tracking.behavior.network.GenericBehaviorTrackingNetwork
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDao_Impl
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDatabase_Impl
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDao_Impl
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDatabase_Impl
import jp.co.valvilio.slide.database.dao.AdDao_Impl
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.dao.LoggingAdDao_Impl
import jp.co.valvilio.slide.database.database.AdDatabase_Impl
import jp.co.valvilio.slide.database.database.AppDataDatabase_Impl
import jp.co.valvilio.slide.database.database.LoggingDatabase_Impl
import jp.co.valvilio.slide.debug.debugapp.client.ClientDataRepositoryMockImpl
import jp.co.valvilio.slide.debug.debugapp.shorts.DebugShortsActivity
import jp.co.valvilio.slide.debug.debugapp.shorts.data.MockVideoPointGrantConditionApi
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericTrackingBehaviorDebugLogDao_Impl
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericTrackingDebugLogDatabase_Impl
import jp.co.valvilio.slide.domain.CookieInjectionUseCase
import jp.co.valvilio.slide.domain.GetSaaSDataUseCase
import jp.co.valvilio.slide.domain.model.SaaSData
import jp.co.valvilio.slide.feature.mission.FileDownloader
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbContent
import kotlin.time.AbstractLongTimeSource
import r10.one.auth.DefaultClient
import r10.one.auth.DefaultClientBuilder
import r10.one.auth.ServiceConfigurationProvider
import r10.one.auth.internal.AndroidKeystore

class ServiceFactoryLambda(
    val target: Any,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when(caseIndex){
            0 -> A0.b(target as A0)
            1 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
            // The DAO branches (2, 5, 6, 16, 18, 19 and 26) construct a new DAO over the given
            // database on every call, so a caller that needs one shared instance must keep the
            // result itself.
            2 -> AdDao_Impl(target as AdDatabase_Impl)
            3 -> (target as AdViewModel).adStatusCacheLazy.get()
            4 -> {
                val endCard = (target as RtbContent).endCard
                // Nothing is sent when the content has no end card, or when AdfurikunRTBAd.G is
                // null.
                if (endCard != null) {
                    AdfurikunRTBAd.G?.sendShowDefaultEndCardInfo(endCard.resourceType, endCard.resource)
                }
                Unit
            }
            5 -> AnnouncementDao_Impl(target as AnnouncementDatabase_Impl)
            6 -> AppDataDao_Impl(target as AppDataDatabase_Impl)
            7 -> (target as AsyncImagePainter).request
            // Cases 8 and 9 read the same Settings.Secure android_id entry, through the real and
            // the mock repository's context, and the result can be null if the entry is absent.
            8 -> Settings.Secure.getString((target as ClientDataRepositoryImpl).context.contentResolver, "android_id")
            9 -> Settings.Secure.getString((target as ClientDataRepositoryMockImpl).context.contentResolver, "android_id")
            // SQLite treats the name :memory: as a private in-memory database, so nothing reaches
            // disk and the data is gone once the connection closes.
            10 -> (target as BaseRoomConnectionManager.DriverWrapper).open(":memory:")
            11 -> (target as CookieInjectionUseCase).mockService.getValue("rcSpsCookie", true)
            12 -> CoroutineLiveData.a(target as CoroutineLiveData<*>)
            13 -> {
                val activity = target as DebugShortsActivity
                // Flips the activity's flag and writes the same new value to
                // MockVideoPointGrantConditionApi, so true becomes false in both and the two stay
                // in step.
                val pointsAvailable = !DebugShortsActivity.getPointsAvailable(activity)
                DebugShortsActivity.setPointsAvailable(activity, pointsAvailable)
                MockVideoPointGrantConditionApi.pointsAvailable = pointsAvailable
                Unit
            }
            14 -> Ed.a(target as Ed)
            15 -> {
                // The existence check runs on every call because the system may clear the cache
                // directory, and mkdirs also creates any missing parent folders.
                val jsDir = File((target as FileDownloader).context.cacheDir, "js_files")
                if (!jsDir.exists()) {
                    jsDir.mkdirs()
                }
                jsDir
            }
            16 -> GenericBehaviorLoggingDao_Impl(target as GenericBehaviorLoggingDatabase_Impl)
            17 -> (target as GenericBehaviorTrackingNetwork).screenSdkProvider.get()
            18 -> GenericKpiDao_Impl(target as GenericKpiDatabase_Impl)
            19 -> GenericTrackingBehaviorDebugLogDao_Impl(target as GenericTrackingDebugLogDatabase_Impl)
            20 -> {
                val useCase = target as GetSaaSDataUseCase
                val release = Build.VERSION.RELEASE
                // The SDK level is passed as a float, so level 34 becomes 34.0.
                val sdkInt = Build.VERSION.SDK_INT.toFloat()
                val androidId = Settings.Secure.getString(useCase.context.contentResolver, "android_id")
                // Only the OS release, SDK level and device id vary by device, every other field
                // is a fixed literal, and the last three fields are null.
                SaaSData("android", "android", "8.11.1", 199, "8.11.1", release, sdkInt, "saas", androidId, null, null, null)
            }
            21 -> Ic.a(target as Ic)
            22 -> {
                val helper = target as IdSdkHelper
                val context = helper.context
                // The builder goes through IdSdkHelperLambda(helper, 2) before any of its fields
                // are read, so whatever that block sets is what the client is built from.
                val block = IdSdkHelperLambda(helper, 2)
                val builder = DefaultClientBuilder()
                block.invoke(builder)
                val keyStore = builder.f
                val clientId = builder.clientId
                // If neither this URL nor builder.b is set, the provider resolves to null and the
                // branch throws IllegalStateException instead of building a client.
                val url = builder.c
                // A configuration URL takes precedence over an explicit configuration
                val provider = if (url != null) {
                    ServiceConfigurationProvider.WrappedFromUrl(url)
                } else {
                    builder.b?.let { ServiceConfigurationProvider.Wrapped(it) }
                } ?: throw IllegalStateException("Service not configured")
                // Without an explicit HTTP client, the builder's shared default is used.
                val httpClient = builder.d ?: DefaultClientBuilder.defaultHttpClient
                // Falls back to the Android keystore when no key store was configured
                DefaultClient(context, clientId, provider, builder.a, httpClient, keyStore ?: AndroidKeystore)
            }
            // Creates a new Play in-app review manager from the helper's context on each call.
            23 -> ReviewManagerFactory.create((target as InAppReviewHelper).context)
            24 -> L0.a(target as L0)
            25 -> {
                (target as LockScreenSettingActivity).finish()
                Unit
            }
            26 -> LoggingAdDao_Impl(target as LoggingDatabase_Impl)
            27 -> {
                val activity = target as LoginActivityV3
                // Each call builds a new HomePopUpsHelper for the login activity, passing 0 and
                // the activity's theme and deeplink repositories.
                HomePopUpsHelper(activity, 0, activity.themeRepository, activity.deeplinkRepository)
            }
            28 -> (target as NavBackStackEntry).h.savedStateHandle
            else -> {
                (target as DeferredInvoker).invoke()
                Unit
            }
        }
    }
}
