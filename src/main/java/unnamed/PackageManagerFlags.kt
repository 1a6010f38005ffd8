package unnamed

import android.content.pm.PackageManager

/** The API 33 flags object for PackageManager.getApplicationInfo that asks for the meta-data. */
object PackageManagerFlags {
    @JvmStatic
    fun applicationInfoFlags(): PackageManager.ApplicationInfoFlags =
        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
}
