/*
 * Debug screen that shows the current configuration's screen width and height in dp as text.
 */
package jp.co.valvilio.slide.debug

import android.os.Bundle
import jp.co.valvilio.slide.common.BaseTrackingActivity
import jp.co.valvilio.slide.databinding.ActivityScreenSizeBinding

class ScreenSizeActivity : BaseTrackingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityScreenSizeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The ?. calls skip a value view that the inflated layout variant does not contain.
        binding.ssWidthValue?.text = "${resources.configuration.screenWidthDp} DP"
        binding.ssHeightValue?.text = "${resources.configuration.screenHeightDp} DP"
    }
}
