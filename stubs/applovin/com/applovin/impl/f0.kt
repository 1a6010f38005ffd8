// Stand-in for AppLovin SDK's internal (shrunk) class com.applovin.impl.f0, its luminosity sampler: only the
// static call that unnamed/EventTrackingTask (a merged runnable) makes. The ad SDK is not rebuilt, so no sampling starts.
package com.applovin.impl

import android.hardware.Sensor
import android.hardware.SensorEventListener
import com.applovin.impl.sdk.o

class f0 {
    companion object {
        @JvmStatic
        fun a(sampler: f0, listener: SensorEventListener, sensor: Sensor, samplingPeriodMs: Int, sdk: o) {
        }
    }
}
