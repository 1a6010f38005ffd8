package com.valvilio.android.ads.core.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** 
 * Wraps a drawable callback so that it can be called with a bitmap.
  * 
  * @property callback Callback to call with the loaded drawable
  * @property context Context to make a BitmapDrawable
 */
internal class DrawableCallbackAdapter(private val callback: (drawable: Drawable) -> Unit, 
                                       private val context: Context) : (Bitmap) -> Unit {
    
    /**
     * A new BitmapDrawable is built on each call. The context resources give it the display
     * density used for scaling.
     */
    override fun invoke(bitmap: Bitmap) {
       callback(BitmapDrawable(context.resources, bitmap))
    }
    
}
