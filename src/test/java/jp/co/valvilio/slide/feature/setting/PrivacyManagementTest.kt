package jp.co.valvilio.slide.feature.setting

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCache
import jp.co.valvilio.slide.feature.setting.privacymanagement.PrivacyManagementActivity
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.composeNodes
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Privacy management (the settings sheet's privacy row) for a user who accepted the terms: the switch turns the search privacy agreement off. */
@RunWith(RobolectricTestRunner::class)
class PrivacyManagementTest {
    @Test
    fun switchTurnsThePrivacyAgreementOff() {
        FeatureHost.device()
        val app = FeatureHost.app as SlideApp
        // accepted terms, as the terms screen stores them; the search consent counts as given until toggled
        runBlocking { singleton<TermsStatusCache>(app, "termsStatusCacheProvider").clearCachedStatus() }
        val screen = FeatureHost.start(PrivacyManagementActivity::class.java,
            Intent(app, PrivacyManagementActivity::class.java).putExtra(SettingsFragment.EXTRA_PRIVACY_AGREED, true))
        val root = screen.window.decorView
        awaitText({ root }, app.getString(R.string.privacy_management_title))
        fun switch() = composeNodes(root).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        fun state() = switch().config[SemanticsProperties.ToggleableState]

        waitFor("agreed") { state().takeIf { it == ToggleableState.On } }
        switch().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("not agreed") { state().takeIf { it == ToggleableState.Off } }
    }
}
