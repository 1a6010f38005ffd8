package com.valvilio.android.ads.core.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.runOnSubThread
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

/**
 * Cache class which saving bitmap file with base64, and return bitmap file if there are cache already.
 *
 * @param c Activity context.
 * @constructor While constructing, create 'cacheDir' if there are no directory in cache.
 */
class ImageCache(c: Context) {

    // The directory for saving file.
    private val cacheDir: File = File(StringBuilder(c.cacheDir.path)
            .append(File.separator).append("runa").toString())

    init {
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
    }

    /**
     * Get Base64 encoded file name.
     *
     * @param url Url.
     * @return path and file name.
     */
    internal fun filePathFor(url: String): String {
        // URL-safe alphabet keeps '/' out of the file name.
        return StringBuilder(cacheDir.path).append(File.separator)
                .append(String(Base64.encode(url.toByteArray(Charset.forName("UTF-8")), Base64.URL_SAFE),
                        Charset.forName("UTF-8"))).toString()
    }

    /**
     * Get bitmap file with specific url.
     *
     * @param url Url of URL Scheme link.
     * @return Bitmap(Nullable).
     */
    @Synchronized
    operator fun get(url: String) : Bitmap? {
        // Returns null when no file exists for the url or the file cannot be decoded.
        return BitmapFactory.decodeFile(filePathFor(url))
    }

    /**
     * Check cache featured per URL Scheme URL.
     *
     * @param url Url of URL Scheme.
     * @return Check result.
     */
    fun isExist(url: String): Boolean {
        // The same url always maps to the same file name, so one save per url is kept and a later
        // save overwrites it.
        return File(filePathFor(url)).exists()
    }

    /**
     * Save bitmap file with specific url and bitmap.
     *
     * @param url Url of URL Scheme.
     * @param target Bitmap.
     */
    @Synchronized
    fun save(url: String, target: Bitmap) {
        // The lock covers only scheduling. The write runs later on another thread, so get and
        // isExist can see a file that is still being written.
        runOnSubThread {
            val file = File(filePathFor(url))
            val out = try {
                FileOutputStream(file)
            } catch (e: Exception) {
                Logger.e("Saving cache", e)
                return@runOnSubThread
            }
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                target.compress(Bitmap.CompressFormat.PNG, 100, out)
            } catch (e: Exception) {
                Logger.e("Saving cache", e)
            } finally {
                // Need nested try-catch
                try {
                    out.close()
                } catch (e: Exception) {
                    // Just ignore.
                }
            }
        }
    }
}
