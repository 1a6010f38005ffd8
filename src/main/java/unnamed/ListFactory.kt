package unnamed

/**
 * Makes the plain lists the Runa SDK's stores start with (e.g. the fragment state listeners,
 * before they are reset to a synchronized list).
 */
object ListFactory {
    fun <T> newList(): MutableList<T> = ArrayList()
}
