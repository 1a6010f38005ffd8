package unnamed

/** The clock that token expiry is measured against (epoch milliseconds). */
object TimeProvider {
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
