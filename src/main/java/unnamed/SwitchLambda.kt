/*
 * Implements one reusable function object whose behaviour is fixed by an integer kind chosen at
 * construction. invoke casts its single untyped argument to the type that kind expects, then
 * configures it, queries it or converts it. Several kinds run SQLite statements on a passed
 * connection: they count rows, load tracking debug log rows into entities or delete them, and each
 * closes its prepared statement in a finally block. Other kinds set options on serialization,
 * remote config, navigation and token-exchange builders, or format bytes and numbers as text.
 * Branches that only change their argument return Unit, so every branch fits the (Any?) -> Any?
 * signature.
 */
package unnamed

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.text.NumberFormat
import java.util.ArrayList

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.debug.debugapp.shorts.data.MockVideoPointGrantConditionApi
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericTrackingDebugLogEntity
import jp.co.valvilio.slide.feature.home.ui.BannerAdView

import kotlin.coroutines.CoroutineContext
import kotlin.time.InstantKt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

import r10.one.auth.ExchangeTokenConfigurationBuilder
import r10.one.auth.SecurityPolicyBuilder

// Shared one-argument lambda; `kind` selects which body runs.
class SwitchLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * The secondary constructor always yields kind 0, so instances built from a contextual
     * serializer run the branch that clears descriptor annotations.
     */
    constructor(serializer: ContextualSerializer<*>) : this(0)

    override fun invoke(arg0: Any?): Any? {
        // Dispatch depends only on kind. Each branch casts arg0 and throws when the argument has
        // another type, or is null where a non-null type is expected. Any kind outside 0 to 28,
        // negatives included, falls through to the final Char branch.
        when (kind) {
            0 -> {
                val desc = arg0 as ClassSerialDescriptorBuilder
                desc.annotations = emptyList()
                return Unit
            }
            1 -> { val e = arg0 as CoroutineContext.Element; return CoroutineDispatcher.Key.a(e) }
            2 -> { val owner = arg0 as DebugProbesImpl.CoroutineOwner<*>; return DebugProbesImpl.b(owner) }
            3 -> {
                val s = arg0 as Int
                MockVideoPointGrantConditionApi.setSecondsCondition(s)
                return Unit
            }
            4 -> { val e = arg0 as CoroutineContext.Element; return ExecutorCoroutineDispatcher.Key.a(e) }
            // Java formats a Byte under %x as unsigned two-digit hex, so 10 gives "0a" and -1
            // gives "ff".
            5 -> { val byte = arg0 as Byte; return "%02x".format(byte) }
            6 -> {
                val builder = arg0 as FirebaseRemoteConfigSettings.Builder
                // The interval is given in seconds.
                builder.setMinimumFetchIntervalInSeconds(3600L)
                return Unit
            }
            // Throws if the pair's first element is null or not a String; the second element is
            // never read.
            7 -> { val r = arg0 as Pair<*, *>; return r.first as String }
            8 -> {
                arg0 as CreationExtras
                // The extras are only type-checked, and a new ViewModel is returned on each call.
                return FragmentNavigator.ClearEntryStateViewModel()
            }
            // Kinds 9 and 10 run the same count. The Long comes from countRows, which gives 0 when
            // the result set is empty.
            9 -> { val c = arg0 as SQLiteConnection; return countRows(c, "SELECT COUNT(id) FROM GenericBehaviorLoggingTable") }
            10 -> { val c = arg0 as SQLiteConnection; return countRows(c, "SELECT COUNT(id) FROM GenericBehaviorLoggingTable") }
            11 -> {
                val b = arg0 as NavOptionsBuilder
                // Kinds 11 and 12 make the same change.
                b.launchSingleTop = true
                return Unit
            }
            12 -> {
                val b = arg0 as NavOptionsBuilder
                b.launchSingleTop = true
                return Unit
            }
            13 -> { val c = arg0 as SQLiteConnection; return countRows(c, "SELECT COUNT(id) FROM GenericKpiLoggingTable") }
            14 -> { val c = arg0 as SQLiteConnection; return countRows(c, "SELECT COUNT(id) FROM GenericKpiLoggingTable") }
            15 -> {
                val c = arg0 as SQLiteConnection
                val statement = c.prepare("SELECT * FROM GenericTrackingDebugLogEntity")
                try {
                    // Column positions are looked up by name once, before stepping. A missing
                    // column therefore throws before any row is read, and the finally block still
                    // closes the statement.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val timeIndex = getColumnIndexOrThrow(statement, "currentTime")
                    val jsonIndex = getColumnIndexOrThrow(statement, "genericBehaviorTrackingEventJson")
                    val list = ArrayList<GenericTrackingDebugLogEntity>()
                    while (statement.step()) {
                        // Only id is checked for SQL NULL and may stay null; the two text columns
                        // are read directly.
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex)
                        val currentTime = statement.getText(timeIndex)
                        val json = statement.getText(jsonIndex)
                        list.add(GenericTrackingDebugLogEntity(id, currentTime, json))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            16 -> {
                val c = arg0 as SQLiteConnection
                val statement = c.prepare("DELETE FROM GenericTrackingDebugLogEntity")
                try {
                    // A single step executes the DELETE. It yields no rows, so the step result is
                    // ignored.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            17 -> { arg0 as BannerAdView; return Unit }
            // Null yields "0". Otherwise the default-locale number format applies, so 1234567
            // becomes "1,234,567" under a US English locale. Kinds 22 and 23 behave the same way.
            18 -> { val number = arg0 as Number?; return formatNumber(number) }
            19 -> { arg0 as SlideAdModel; return Unit }
            // Only the upper bound is set, so the minimum width stays unconstrained.
            20 -> { val modifier = arg0 as Modifier; return modifier.widthIn(max = 180.dp) }
            21 -> { arg0 as SlideAdModel; return Unit }
            22 -> { val number = arg0 as Number?; return formatNumber(number) }
            23 -> { val number = arg0 as Number?; return formatNumber(number) }
            24 -> {
                val builder = arg0 as ExchangeTokenConfigurationBuilder
                builder.setAudience("https://auth-gateway.example")
                builder.setScope(setOf("mission-sdk"))
                return Unit
            }
            25 -> {
                val builder = arg0 as ExchangeTokenConfigurationBuilder
                builder.setAudience("example_sp_scr_web")
                builder.setScope(setOf("sps-basic", "sps-point", "sps-register", "sps-fast-reg"))
                return Unit
            }
            26 -> {
                val builder = arg0 as SecurityPolicyBuilder
                builder.d = true
                return Unit
            }
            27 -> return InstantKt.f(arg0 as Char)
            28 -> return InstantKt.e(arg0 as Char)
            else -> return InstantKt.a(arg0 as Char)
        }
    }

    // Runs a single-column COUNT query; 0 when no row comes back.
    private fun countRows(connection: SQLiteConnection, sql: String): Long {
        val statement = connection.prepare(sql)
        try {
            // step returns false when the query yields no row. Otherwise column 0 holds the count,
            // which is read as a Long.
            return if (statement.step()) statement.getLong(0) else 0L
        } finally {
            statement.close()
        }
    }

    // Locale-formatted number, "0" for null.
    private fun formatNumber(number: Number?): String =
        number?.let { NumberFormat.getNumberInstance().format(it) } ?: "0"
}
