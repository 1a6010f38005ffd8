package com.valvilio.geosdk.data

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class IntArrayConverter {

    val type: ParameterizedType = Types.newParameterizedType(IntArray::class.java, String::class.java)

    companion object {
        // Parses a bracketed, comma separated list such as "[1, 2, 3]".
        @JvmStatic
        fun parseIntArray(value: String): IntArray {
            // "[1, 2, 3]" gives [1, 2, 3]; "[]" leaves one empty entry, which is skipped
            // so the result is an empty array.
            return value
                    .removeSurrounding("[", "]")
                    .split(",")
                    .filter { it.isNotBlank() }
                    .map { it.trim().toInt() }
                    .toIntArray()
        }
    }
}
