package r10.one.auth.internal.openid.authorization

/** The wall clock the SDK stamps sessions with. */
class SystemClock private constructor() {
    val currentTimeMillis: Long get() = System.currentTimeMillis()

    companion object {
        @JvmField
        val INSTANCE = SystemClock()
    }
}
