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

    lateinit var binding: ActivityVibratingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVibratingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Eight values are passed to the listener in this order. They are wrapped in LongRef
        // holders, so the listener shares these cells rather than getting copies.
        var element0 = Ref.LongRef()
        element0.element = 500L

        var element1 = Ref.LongRef()
        element1.element = 150L

        var element2 = Ref.LongRef()
        element2.element = 200L

        var element3 = Ref.LongRef()
        element3.element = 300L

        var element4 = Ref.LongRef()
        element4.element = 100L

        var element5 = Ref.LongRef()
        element5.element = 150L

        var element6 = Ref.LongRef()
        element6.element = 200L

        var element7 = Ref.LongRef()
        element7.element = 300L

        // Looked up once in onCreate and shared with the listener for every click.
        val vibrationManager: Vibrator =
            getSystemService(
                Context.VIBRATOR_SERVICE
            ) as Vibrator

        binding.fab.setOnClickListener(
            VibrationClickListener(
                this,
                element0,
                element1,
                element2,
                element3,
                element4,
                element5,
                element6,
                element7,
                vibrationManager
            )
        )
    }
}
