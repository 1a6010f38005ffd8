/*
 * Packs many small, unrelated lambda bodies into one Function1 class. The selector fixed at
 * construction picks the body, which casts the untyped argument to the type it expects. The bodies
 * cover JSON descriptor building, map-entry formatting, Timber logging, LoggingAd row counts over
 * an SQLiteConnection, Compose modifiers, push registration, navigation option changes and Context
 * unwrapping. Passing the wrong argument type for a selector throws ClassCastException. Any
 * selector that has no branch, negatives included, takes the Activity cast at the end.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
// import androidx.lifecycle.SavedStateHandleSupport  // not in this build
import androidx.lifecycle.viewmodel.CreationExtras
// import androidx.navigation.AnimBuilder  // not in this build
// import androidx.navigation.NavControllerViewModel  // not in this build
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
// import androidx.navigation.PopUpToBuilder  // not in this build
// import androidx.navigation.compose.BackStackEntryIdViewModel  // not in this build
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
// import com.inmobi.media.I2  // not in this build
// import com.inmobi.media.Jh  // not in this build
// import com.inmobi.media.Lg  // not in this build
import com.valvilio.tech.mobile.push.PushManager
// import kotlin.time.InstantKt  // not in this build
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
// import kotlinx.serialization.json.`JsonElementSerializersKt$defer$1`  // not in this build
// import kotlinx.serialization.json.internal.StringOpsKt  // not in this build
import timber.log.Timber

class SwitchedFunction1(val selector: Int) : Function1<Any?, Any?> {

    /**
     * Each branch returns its own value: Unit for side effects, null for 9, a Long count for 10
     * and 11, and otherwise the object it built or looked up.
     */
    override fun invoke(param: Any?): Any? = when (selector) {
        0 -> InstantKt.d(param as Char)
        1 -> InstantKt.c(param as Char)
        2 -> InstantKt.b(param as Char)
        3 -> Jh.a(param as I2)
        4 -> {
            // Registers one lazily resolved element descriptor per JsonElement subtype
            val builder = param as ClassSerialDescriptorBuilder
            ClassSerialDescriptorBuilder.a(builder, "JsonPrimitive", `JsonElementSerializersKt$defer$1`(DefaultValueSupplier(9)))
            ClassSerialDescriptorBuilder.a(builder, "JsonNull", `JsonElementSerializersKt$defer$1`(DefaultValueSupplier(10)))
            ClassSerialDescriptorBuilder.a(builder, "JsonLiteral", `JsonElementSerializersKt$defer$1`(kotlinx.serialization.json.a()))
            ClassSerialDescriptorBuilder.a(builder, "JsonObject", `JsonElementSerializersKt$defer$1`(DefaultValueSupplier(11)))
            ClassSerialDescriptorBuilder.a(builder, "JsonArray", `JsonElementSerializersKt$defer$1`(DefaultValueSupplier(12)))
            Unit
        }
        5 -> {
            // The entry is rendered as its key written through StringOpsKt.a, then a colon, then
            // the JsonElement's toString.
            val entry = param as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as JsonElement
            val builder = StringBuilder()
            StringOpsKt.a(builder, key)
            builder.append(':').append(value).toString()
        }
        6 -> Lg.a(param as String)
        7 -> Lg.b(param as String)
        8 -> {
            Timber.d("[Location] Removed all geofences")
            Unit
        }
        9 -> {
            // Unlike the other logging branches, this one returns null rather than Unit.
            Timber.e(param as Throwable)
            null
        }
        10 -> {
            val conn = param as SQLiteConnection
            val statement: SQLiteStatement = conn.prepare("SELECT COUNT(id) FROM LoggingAd")
            try {
                // When step() reports no row, 0 is returned instead of reading column 0.
                if (statement.step()) statement.getLong(0) else 0L
            } finally {
                // finally closes the statement even when step or getLong throws.
                statement.close()
            }
        }
        // This is the same count query as 10, and it prepares and closes its own statement.
        11 -> {
            val conn = param as SQLiteConnection
            val statement: SQLiteStatement = conn.prepare("SELECT COUNT(id) FROM LoggingAd")
            try {
                if (statement.step()) statement.getLong(0) else 0L
            } finally {
                statement.close()
            }
        }
        12 -> (param as Modifier).width(200.dp)
        13 -> (param as Modifier).fillMaxWidth()
        14 -> {
            val ex = param as Exception
            Timber.e("Failed to get Rp Cookie: " + ex)
            Unit
        }
        15 -> {
            // A null token becomes an empty string. The success and failure callbacks are new
            // instances of this class with selectors 17 and 18, which log the token or the error
            // message.
            PushManager.getInstance().register(
                param as String? ?: "",
                { SwitchedFunction1(17).invoke(it) },
                { SwitchedFunction1(18).invoke(it) }
            )
            Unit
        }
        16 -> {
            // A null message is logged as an empty string after the prefix.
            Timber.d("PnpRegister failed. " + ((param as Exception).message ?: ""))
            Unit
        }
        17 -> {
            Timber.d("PnpRegister succeeded. Registered token: " + (param as String?))
            Unit
        }
        18 -> {
            Timber.d("PnpRegister failed. " + ((param as Exception).message ?: ""))
            Unit
        }
        19 -> {
            val extras = param as CreationExtras
            BackStackEntryIdViewModel(SavedStateHandleSupport.createSavedStateHandle(extras))
        }
        20 -> {
            val navBuilder = param as AnimBuilder
            navBuilder.enter = 0
            navBuilder.exit = 0
            Unit
        }
        21 -> {
            val builder = param as PopUpToBuilder
            builder.saveState = true
            Unit
        }
        22 -> {
            // Returns the base context of a ContextWrapper, or null for any other Context.
            val base = param as Context
            (base as? ContextWrapper)?.baseContext
        }
        23 -> {
            val builder = param as NavOptionsBuilder
            builder.restoreState = true
            Unit
        }
        24 -> {
            val dest = param as NavDestination
            val parent: NavGraph? = dest.parent
            // Returns the parent graph only when dest is that graph's start destination. For
            // example, with start id 5, a dest id of 5 gives the parent and an id of 6 gives null.
            // Selector 25 is identical.
            if (parent != null && parent.startDestinationId == dest.id) dest.parent else null
        }
        25 -> {
            val dest = param as NavDestination
            val parent: NavGraph? = dest.parent
            if (parent != null && parent.startDestinationId == dest.id) dest.parent else null
        }
        26 -> (param as NavDestination).id
        27 -> NavControllerViewModel()
        // This does the same unwrapping as 22. The default branch returns the context cast to
        // Activity, or null when it is not one.
        28 -> ((param as Context) as? ContextWrapper)?.baseContext
        else -> (param as Context) as? Activity
    }
}
