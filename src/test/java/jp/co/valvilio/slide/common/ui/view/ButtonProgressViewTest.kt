package jp.co.valvilio.slide.common.ui.view

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The button's styled attributes as a layout sets them. */
@RunWith(RobolectricTestRunner::class)
class ButtonProgressViewTest {
    @Test
    fun theLayoutsCheckedColorIsUsed() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.checkedColor, "#FF00FF00")
            .addAttribute(R.attr.colorText, "#FF0000FF")
            .build()
        val view = ButtonProgressView(ApplicationProvider.getApplicationContext(), attrs)
        assertEquals(Color.GREEN, view.checkedColor)
    }
}
