package jp.co.valvilio.api.slide.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SlideAd through a Parcel, as an Intent extra or saved state carries it. */
@RunWith(RobolectricTestRunner::class)
class SlideAdTest {
    @Test
    fun failoverAdsSurviveAParcelRoundTrip() {
        val ad = SlideAd().apply { adId = 1; failoverAds = listOf(SlideAd().apply { adId = 2 }) }
        val parcel = Parcel.obtain()
        ad.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = SlideAd.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(1L, copy.adId)
        assertEquals(2L, copy.failoverAds!!.single().adId)
    }
}
