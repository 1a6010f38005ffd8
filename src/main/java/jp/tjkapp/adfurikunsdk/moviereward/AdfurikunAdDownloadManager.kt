package jp.tjkapp.adfurikunsdk.moviereward

import java.io.File

/**
 * Where the in-house ads' downloaded files live: <files or cache dir>/adfurikun/<kind>/ ("rewardad",
 * "rtb"). Files that were shown get a fresh modified time, so the oldest are known when space runs out.
 */
object AdfurikunAdDownloadManager {
    @JvmStatic
    fun getAdDownloadPath(kind: String, isFilesDir: Boolean = true): File {
        val context = AdfurikunSdk.getAppContext()
        val base = if (isFilesDir) context?.filesDir else context?.cacheDir
        return File(File(base?.absolutePath ?: "", "adfurikun"), kind)
    }

    /** The file name's extension in lower case ("gif", "mp4"); "" when it has none. */
    @JvmStatic
    fun getFileExtensionSuffix(fileName: String?): String =
        fileName?.substringAfterLast('.', "")?.lowercase() ?: ""

    @JvmStatic
    fun setLastModified(files: List<File>?) {
        val now = System.currentTimeMillis()
        files?.forEach { if (it.exists()) it.setLastModified(now) }
    }
}
