/*
 * Fetches an image's bytes through ImageDownloadApi and decodes them into a Bitmap, returning null
 * when BitmapFactory cannot decode the bytes.
 */
package jp.co.valvilio.sps.web.domain

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayInputStream
import jp.co.valvilio.sps.web.api.ImageDownloadApi

internal class ImageDownloadUseCase(private val imageDownloadApi: ImageDownloadApi) {
    suspend fun getImageBitmap(url: String): Bitmap? {
        val bytes = imageDownloadApi.getImage(url)
        val inputStream = ByteArrayInputStream(bytes)
        val options = BitmapFactory.Options().apply {
            // ARGB_8888 stores four bytes per pixel, so a 100x100 image takes 40,000 bytes.
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return BitmapFactory.decodeStream(inputStream, null, options)
    }
}
