package jp.co.valvilio.slide.feature.setting

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.scrollListsDown
import jp.co.valvilio.slide.webview.view.GuideWebViewActivity
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings sheet's rows: each opens what SettingsFragment.onSettingsItemSelected opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsItemsTest {
    private val app get() = FeatureHost.app

    @Before fun device() {
        FeatureHost.device()
        // a device has a browser for the pages opened outside the app
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
            })
        }
    }

    private fun tap(sheet: SettingsFragment, label: Int): Intent? {
        awaitText({ sheet.requireView() }, app.getString(label))
        clickText(sheet.requireView(), app.getString(label))
        FeatureHost.idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun guestRowsOpenPagesAndAskForLoginForTheRest() {
        val (main, sheet) = FeatureHost.showFromMain(SettingsFragment(), "settings_dialog")
        val config = sheet.appConfigHolder.remoteConfig
        shadowOf(app).clearNextStartedActivities()   // MainActivity's own start (tutorial)

        tap(sheet, R.string.drawer_user_guide)!!.let {
            assertEquals(GuideWebViewActivity::class.java.name, it.component!!.className)
            assertEquals("https://help.example/static/help/index.html", it.getStringExtra("TargetUrl"))
        }
        // feedback: the outside browser in API mode, else the in-app web view
        tap(sheet, R.string.drawer_feedback).let {
            if (sheet.mUserPref.isApiMode) assertEquals("http://support.example/event/inquiry/", it!!.dataString)
            else assertEquals(SimpleWebViewActivity::class.java.name, it!!.component!!.className)
        }
        tap(sheet, R.string.drawer_help)!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(config.faqURL, it.dataString)
        }

        // lock-screen settings need a point user: a guest gets the login prompt and no screen
        assertNull(tap(sheet, R.string.drawer_customize))
        assertTrue(main.supportFragmentManager.fragments.any { it is PopupDialog })

        // "other" expands to terms, licences, privacy policy
        tap(sheet, R.string.drawer_other)
        scrollListsDown(sheet.requireView())
        // the terms URL comes from remote config, empty by default: no browser takes it, a toast says so
        assertEquals("", config.termsOfServiceConfig.url)
        assertNull(tap(sheet, R.string.tos))
        assertEquals(app.getString(R.string.no_available_browser), ShadowToast.getTextOfLatestToast())
        assertEquals(config.privacyPolicyURL + "english/", tap(sheet, R.string.privacy_policy_title)!!.dataString)
        assertNull(tap(sheet, R.string.licenses_and_attributions_title))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
