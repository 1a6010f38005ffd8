/*
 * Packs two-argument lambda bodies into one Function2 keyed by an id fixed at construction. Each
 * invoke casts both arguments to what the chosen branch needs and returns its result. Ids 7 and
 * up, and negatives, reach the final call.
 */
package unnamed

import android.os.Bundle
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.EmptySerializersModule
import org.json.JSONObject

/**
 * Runs one of several two-argument lambda bodies, chosen by [id].
 */
class SwitchingFunction2(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        0 -> {
            val count = p1 as Int
            p2 as SearchContent
            // Counting step: the SearchContent is only type-checked, and the result is the running
            // count plus one; for example, 4 becomes 5.
            count + 1
        }

        1 -> {
            val clazz = p1 as KClass<Any>
            val types = p2 as List<KType>
            // The !! throws NullPointerException when no serializer list can be built for the type
            // arguments.
            val serializers = SerializersKt.g(EmptySerializersModule, types, true)!!
            SerializersKt.a(clazz, serializers, SwitchingListFunction(types, 1))
        }

        2 -> {
            val clazz = p1 as KClass<Any>
            val types = p2 as List<KType>
            val serializers = SerializersKt.g(EmptySerializersModule, types, true)!!
            val serializer = SerializersKt.a(clazz, serializers, SwitchingListFunction(types, 2))
            // A null serializer is returned as null instead of being passed on.
            serializer?.let { BuiltinSerializersKt.d(it) }
        }

        3 -> ThreadContextKt.b(p1, p2 as CoroutineContext.Element)
        4 -> ThreadContextKt.a(
            p1 as ThreadContextElement<Any>,
            p2 as CoroutineContext.Element,
        )

        5 -> TimeoutConfigurations.a(p1 as JSONObject, p2 as Int)
        6 -> com.inmobi.media.ci.a(p1 as String, p2 as Map<*, *>)
        else -> com.inmobi.media.zc.a(p1 as Bundle, p2 as String)
    }
}
