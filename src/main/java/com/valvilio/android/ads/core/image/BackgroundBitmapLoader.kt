/*
 * Loads the bitmap for url through ImageLoader on whatever thread calls invoke. Then it posts to
 * the UI thread, where it passes the bitmap to onLoaded or, if the result is null, calls onFailed
 * when one was given.
 */
package com.valvilio.android.ads.core.image

import android.content.Context
import android.graphics.Bitmap
import com.valvilio.android.ads.core.util.runOnUIThread

/**
 * Loads a bitmap and reports the result on the UI thread.
 */
internal class BackgroundBitmapLoader(
    private val context: Context, 
    private val url: String, 
    private val onLoaded: (result: Bitmap) -> Unit, 
    private val onFailed: (() -> Unit)?
) : () -> Unit {
    
    override fun invoke() {
        val bitmap = ImageLoader.getBitmap(context, url)
        runOnUIThread {
            when (bitmap) {
                null -> onFailed?.invoke()
                else -> onLoaded(bitmap)
            }
        }
    }
}
