package jp.co.valvilio.slide.feature.omikuji

import jp.co.valvilio.slide.feature.FeatureHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OmikujiFragmentTest {
    /** With useOmikuji, MainActivity's lucky-coin tab shows this sheet under the same tag. */
    @Test
    fun bottomSheetShowsItsNavHost() {
        FeatureHost.device()
        val (_, sheet) = FeatureHost.showFromMain(OmikujiFragment(), "lucky_coin_dialog")
        assertTrue(sheet.isAdded)
        assertTrue(sheet.requireView() is androidx.compose.ui.platform.ComposeView)
    }
}
