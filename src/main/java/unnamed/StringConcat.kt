package unnamed

/**
 * String concatenations that R8 outlined from their callers (BidRequestBody's "mcc-mnc",
 * AppDataQueryFunction's log line: the value goes after the text).
 */
object StringConcat {
    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun concat(value: Any?, text: String): String = text + value
}

/** This key with [prefix] in front (RunaActivity's extra keys: "<activity class>:1"). */
fun String.prefixWithValue(prefix: String): String = prefix + this
