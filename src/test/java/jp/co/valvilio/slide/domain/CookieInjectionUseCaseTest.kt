package jp.co.valvilio.slide.domain

import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.user.data.UserPref
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieInjectionUseCaseTest {
    /** The members injector sets every @Inject field of the use case from the graph's providers. */
    @Test
    fun membersInjectorInjectsEveryField() {
        val graph = ApplicationProvider.getApplicationContext<SlideApp>().generatedComponent()
        fun <T> provider(name: String): javax.inject.Provider<T> {
            @Suppress("UNCHECKED_CAST")
            return graph.javaClass.getField(name).apply { isAccessible = true }.get(graph) as javax.inject.Provider<T>
        }
        val appPref = provider<AppPref>("appPrefProvider")
        val userPref = provider<UserPref>("userPrefProvider")
        val useCase = CookieInjectionUseCase()
        CookieInjectionUseCase_MembersInjector.create(
            provider("idSdkHelperProvider"), provider("spsAccessTokenManagerProvider"), appPref, userPref,
            provider("appConfigHolderProvider"), provider("mockServiceProvider"), { false },
        ).injectMembers(useCase)

        assertSame(appPref.get(), useCase.mAppPref)
        assertSame(userPref.get(), useCase.mUserPref)
        assertSame(provider<Any>("idSdkHelperProvider").get(), useCase.idSdkHelper)
        assertSame(provider<Any>("spsAccessTokenManagerProvider").get(), useCase.spsAccessTokenManager)
        assertSame(provider<Any>("appConfigHolderProvider").get(), useCase.appConfigHolder)
        assertSame(provider<Any>("mockServiceProvider").get(), useCase.mockService)
        assertFalse(useCase.preProd)
    }
}
