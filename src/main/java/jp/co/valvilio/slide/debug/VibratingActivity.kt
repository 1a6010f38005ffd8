/*
 * Shows a screen whose floating action button passes eight preset durations and the system
 * Vibrator to VibrationClickListener. The binding is inflated and set as the content view before
 * setSupportActionBar, which needs binding.toolbar.
 */
package jp.co.valvilio.slide.debug

import android.content.Context
import android.os.Bundle
import android.os.Vibrator

import androidx.compose.runtime.internal.StabilityInferred

import jp.co.valvilio.slide.common.BaseTrackingActivity
import jp.co.valvilio.slide.databinding.ActivityVibratingBinding

import kotlin.jvm.internal.Ref

import unnamed.VibrationClickListener

@StabilityInferred(parameters = 0)
class VibratingActivity : BaseTrackingActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityVibratingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVibratingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Each duration sits in a mutable Ref.LongRef box, and the boxes themselves go to the
        // listener, so a change to element through any holder is seen by all of them. The values
        // are 500, 150, 200, 300, 100, 150, 200 and 300.
        var durationOne = Ref.LongRef()
        durationOne.element = 500L

        var durationTwo = Ref.LongRef()
        durationTwo.element = 150L

        var durationThree = Ref.LongRef()
        durationThree.element = 200L

        var durationFour = Ref.LongRef()
        durationFour.element = 300L

        var durationFive = Ref.LongRef()
        durationFive.element = 100L

        var durationSix = Ref.LongRef()
        durationSix.element = 150L

        var durationSeven = Ref.LongRef()
        durationSeven.element = 200L

        var durationEight = Ref.LongRef()
        durationEight.element = 300L

        // The service is fetched once, cast straight to Vibrator and shared with the listener.
        val vibrationManager: Vibrator =
            getSystemService(
                Context.VIBRATOR_SERVICE
            ) as Vibrator

        binding.fab.setOnClickListener(
            VibrationClickListener(
                this,
                durationOne,
                durationTwo,
                durationThree,
                durationFour,
                durationFive,
                durationSix,
                durationSeven,
                durationEight,
                vibrationManager
            )
        )
    }
}
