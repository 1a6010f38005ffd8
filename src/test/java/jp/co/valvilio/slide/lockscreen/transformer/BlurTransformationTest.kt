package jp.co.valvilio.slide.lockscreen.transformer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlurTransformationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun halfBlackHalfWhite(): Bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply {
        for (x in 0 until 20) for (y in 0 until 20) setPixel(x, y, if (x < 10) Color.BLACK else Color.WHITE)
    }

    @Test
    fun shrinksToNinetyPercentAndSoftensTheEdge() {
        val out = BlurTransformation(context, 4, 0, 0).transform(halfBlackHalfWhite())
        assertEquals(18, out.width)
        assertEquals(18, out.height)
        val nearEdge = Color.red(out.getPixel(8, 9))
        assertTrue("left of the edge turns grey: $nearEdge", nearEdge in 1..254)
        assertEquals(Color.BLACK, out.getPixel(0, 9))
        assertEquals(Color.WHITE, out.getPixel(17, 9))
    }
}
