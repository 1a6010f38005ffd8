// Reaches kotlinx.serialization internals (withContext, hashCodeImpl).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package unnamed

import android.media.AudioManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandlesProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.room.SharedSQLiteStatement
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Callable
import jp.co.valvilio.slide.common.auth.SpsAccessTokenManager
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.push.NotificationDataHandler
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.seepointget.SeePointOnClickListeners
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiErrorHandler
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewActivity
import jp.co.valvilio.slide.feature.onboarding.terms.`TermsWebViewActivity$customWebViewClient$2$1`
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsRemoteRepositoryImpl
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialWebviewActivity
import jp.co.valvilio.slide.feature.search.data.remote.SearchSpsApi
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.presentation.home.SearchContentClickData
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeScreenState
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryScreenState
import jp.co.valvilio.slide.feature.search.screen.textentry.SearchTextEntryFragment
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.feature.shorts.data.api.SpsShortsContentsApi
import jp.co.valvilio.slide.feature.shorts.data.api.SpsVideoPointGrantConditionApi
import jp.co.valvilio.slide.service.ad.reward.RewardedAdTracking
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl
import kotlin.reflect.KType

/**
 * Implements a zero-argument function that runs one fixed branch, chosen by kind, against the
 * captured target. The target must be the type that branch casts to.
 */
class DispatchThunk(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Any kind not matched, including values above 28, reaches the else branch, which finishes a
     * ThemeSettingActivity.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> NavHostFragment.b(target as NavHostFragment)
        // Each call creates a new LockScreenSettingsPref from the handler's context.
        1 -> {
            val it = target as NotificationDataHandler
            LockScreenSettingsPref(it.context)
        }
        // The callback is optional; when it is null, nothing runs and Unit is still returned.
        2 -> {
            (target as OmikujiErrorHandler).onDialogDismiss?.invoke()
            Unit
        }
        // Records HomeStartClick through the tracker's trackDefault path.
        3 -> {
            OmikujiTracking.trackDefault(target as OmikujiTracking, OmikujiEvent.HomeStartClick)
            Unit
        }
        // Reports whether the banner is scrolling at this moment.
        4 -> (target as OmikujiResultViewModel).bannerScrollState.isScrollInProgress
        5 -> {
            val it = target as OnboardingTutorialWebviewActivity
            // Any selected theme other than DARK maps to SIMPLE, so the popup only ever receives
            // one of those two themes.
            HomePopUpsHelper.Companion.showPointAdInfoPopup(
                it,
                if (it.themeRepository.getUserSelectedTheme() == ThemeType.DARK) ThemeType.DARK else ThemeType.SIMPLE,
                OnboardingTutorialWebviewActivity.getOnboardingTutorialViewModel(it).pointAdInfoText,
            )
            Unit
        }
        // Builds an open polymorphic descriptor with no type parameters. Its elements come from
        // CallbackDispatcher3 kind 9 bound to the same serializer. withContext then ties the
        // descriptor to baseClass.
        6 -> buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, *emptyArray<SerialDescriptor>(), builder = CallbackDispatcher3(target as PolymorphicSerializer<*>, 9)).withContext((target as PolymorphicSerializer<*>).baseClass)
        // Fetches the analytics instance for the tracker's context.
        7 -> FirebaseAnalytics.getInstance((target as RewardedAdTracking).context)
        // Returns whatever call() produces; exceptions it throws propagate to the caller.
        8 -> (target as Callable<*>).call()
        9 -> SavedStateHandlesProvider.a(target as ViewModelStoreOwner)
        // Each call creates a new controller bound to the given owner.
        10 -> SavedStateRegistryController.Companion.create(target as SavedStateRegistryOwner)
        // Reports a tutorial click at index 0 to the captured handler.
        11 -> {
            (target as (Int, SearchContentClickData) -> Unit).invoke(0, SearchContentClickData.TutorialClick)
            Unit
        }
        // True only when the first item is a Tutorial; an empty list gives false.
        12 -> { val it = target as SearchHomeScreenState; it.searchContentList.firstOrNull() is SearchContent.Tutorial }
        // Kinds 13, 14 and 23 to 27 all read screenSdk through get() at invoke time rather than at
        // construction.
        13 -> (target as SearchHomeViewModel).screenSdk.get()
        14 -> (target as SearchSpsApi).screenSdk.get()
        // True when the keyword has at least one non-whitespace character.
        15 -> !(target as SearchTextEntryScreenState).searchQuery.searchKeywordText.isBlank()
        16 -> {
            val it = target as SearchTextEntryFragment
            it.navigator.controller.N()
            Unit
        }
        // True for empty or whitespace-only text.
        17 -> (target as TextFieldValue).text.isBlank()
        18 -> {
            (target as SeePointOnClickListeners).setDefaultTimeZone()
            Unit
        }
        19 -> (target as SerialDescriptorImpl).hashCodeImpl((target as SerialDescriptorImpl).k)
        // Returns the classifier of the first element's KType; an empty list throws
        // IndexOutOfBoundsException.
        20 -> ((target as ArrayList<*>)[0] as KType).classifier
        21 -> (target as SharedSQLiteStatement).b()
        // "audio" is the platform's audio service name. as? yields null instead of throwing if the
        // service is missing or of another type.
        22 -> (target as SlideWebViewModel).slideApp.applicationContext.getSystemService("audio") as? AudioManager
        23 -> (target as SpsAccessTokenManager).screenSdk.get()
        24 -> (target as SpsShortsContentsApi).screenSdk.get()
        25 -> (target as SpsVideoPointGrantConditionApi).screenSdk.get()
        26 -> (target as TermsOfServiceViewModel).screenSdk.get()
        27 -> (target as TermsRemoteRepositoryImpl).screenSdk.get()
        // Each call builds a new web view client bound to the activity.
        28 -> { val it = target as TermsWebViewActivity; `TermsWebViewActivity$customWebViewClient$2$1`(it) }
        else -> {
            (target as ThemeSettingActivity).finish()
            Unit
        }
    }
}
