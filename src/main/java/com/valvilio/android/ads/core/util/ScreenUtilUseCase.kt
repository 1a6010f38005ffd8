package com.valvilio.android.ads.core.util

import android.content.Context
import android.view.Display
import android.view.View
import android.view.WindowMetrics
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The screen facts DisplayUtil reads: the default display, its density and its real size.
 */
interface ScreenUtilUseCase {
    val display: Display
    val density: Float
    val realScreenSize: Bound
}

/**
 * Below API 30: the real size comes from [Display.getRealSize].
 */
internal open class ScreenUtilUseCaseImpl(context: Context) : ScreenUtilUseCase {
    override val display: Display by lazy { DisplayProvider(context)() as Display }
    override val density: Float by lazy { DensityProvider(this)() as Float }
    override val realScreenSize: Bound
        get() = RealBoundsProvider(this)() as Bound
}

/**
 * API 30 and above: the real size comes from the window metrics.
 */
internal class ScreenUtilUseCaseImpl_30(context: Context) : ScreenUtilUseCaseImpl(context) {
    val mWindowMetrics: WindowMetrics by lazy { WindowMetricsProvider(context)() as WindowMetrics }
    override val realScreenSize: Bound
        get() = WindowBoundsProvider(this)() as Bound
}

/** Height of the status bar from the platform dimension, 0 when it has none. */
fun getStatusBarHeight(context: Context): Int = platformDimension(context, "status_bar_height")

/** Height of the navigation bar from the platform dimension, 0 when it has none. */
fun getNavigationBarHeight(context: Context): Int = platformDimension(context, "navigation_bar_height")

private fun platformDimension(context: Context, name: String): Int {
    val id = context.resources.getIdentifier(name, "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun View.getStatusBarHeight(): Int = StatusBarHeightProvider(context)() as Int

/**
 * The navigation bar height the window shows now: its inset when the view is attached, else the
 * platform dimension.
 */
fun View.getCurrentNavigationBarHeight(): Int =
    ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
        ?: NavigationBarHeightProvider(context)() as Int

/** The View.MeasureSpec modes. */
enum class MeasureSpecMode { AT_MOST, EXACTLY, UNSPECIFIED }

/** How the device is connected, with the OpenRTB connectiontype value. */
enum class ConnectionMethod(val value: Int) {
    UNKNOWN(0), ETHERNET(1), WIFI(2), CELLULAR_UNKNOWN(3)
}
