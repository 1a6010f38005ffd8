package unnamed

/** Wall-clock time for SlideAdRepositoryImpl's hourly ad-refresh check (an outlined System.currentTimeMillis call). */
object TimeUtils {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
