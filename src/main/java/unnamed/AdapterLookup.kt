package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The adapter lookups of the geo SDK's generated Moshi adapters: the adapter Moshi has for a
 * property's type (message is the text of the non-null check the generated code carries).
 */
internal object AdapterLookup {
    fun <T> adapter(moshi: Moshi, type: Type?, name: String, message: String): JsonAdapter<T> =
        checkNotNull(moshi.adapter<T>(checkNotNull(type), emptySet(), name)) { message }

    fun <T> createAdapter(moshi: Moshi, type: Type?, name: String, message: String): JsonAdapter<T> =
        adapter(moshi, type, name, message)
}
