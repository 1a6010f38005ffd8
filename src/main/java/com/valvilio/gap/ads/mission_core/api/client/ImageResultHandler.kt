/*
 * Routes a successful image response to one of two callbacks.
 */
package com.valvilio.gap.ads.mission_core.api.client

import android.graphics.Bitmap
import com.valvilio.gap.ads.client.http.Response

internal class ImageResultHandler(
  val successCallback: (Bitmap) -> Unit,
  val failureCallback: () -> Unit
) : (Response<*>) -> Unit {
  override fun invoke(response: Response<*>) {
    // also returns the non-null bitmap, so the elvis branch runs failureCallback only when get
    // returns null.
    response.get<Bitmap>()?.also {
      successCallback.invoke(it)
    } ?: failureCallback.invoke()
  }
}
