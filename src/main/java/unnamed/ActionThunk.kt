/*
 * Runs one of thirteen deferred actions, chosen by caseIndex, and casts the three stored arguments
 * to the types that branch expects. The actions are: opening a Room connection with a reentry
 * guard, confirming a date picker, a lifecycle-gated call, setting a theme, two XML parsing
 * forwards, reloading a web view, filtering a launcher click, navigating, confirming a dialog
 * choice, submitting a search, and writing WorkManager progress. Because the arguments are held as
 * Any?, a caseIndex paired with the wrong argument types is only caught when a cast fails inside
 * invoke.
 */
package unnamed

import android.net.Uri
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.navigation.NavHostController
import androidx.room.BaseRoomConnectionManager
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.sqlite.execSQL
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import com.inmobi.media.Eg
import com.inmobi.media.Fl
import com.inmobi.media.M0
import java.util.UUID
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiNavActions
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryEventHandler
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryScreenState
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingLauncherApp
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt
import org.xmlpull.v1.XmlPullParser

/**
 * Each instance stores its arguments untouched until invoke is called, so one instance can be
 * invoked repeatedly and repeats its action each time.
 */
class ActionThunk(val firstArg: Any?, val secondArg: Any?, private val caseIndex: Int, val thirdArg: Any?) :
    Function0<Any?> {
    /**
     * Takes the third argument before the second and swaps them into the primary constructor's
     * order, so callers using this form must pass the string in the second position.
     */
    constructor(firstArg: Any?, thirdArg: String?, secondArg: Any?, caseIndex: Int) : this(
        firstArg,
        secondArg,
        caseIndex,
        thirdArg
    )

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val manager = firstArg as RoomConnectionManager
                val wrapper = secondArg as BaseRoomConnectionManager.DriverWrapper
                val fileName = thirdArg as String
                if (manager.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                // The connection is opened before either branch, so it exists even if the later
                // setup throws.
                val connection = wrapper.a.open(fileName)
                if (!manager.a) {
                    try {
                        // The try/finally resets the flag even when BaseRoomConnectionManager.a
                        // throws, so a failed first attempt does not block every later call with
                        // the recursion error.
                        manager.b = true
                        BaseRoomConnectionManager.a(manager, connection)
                    } finally {
                        manager.b = false
                    }
                } else {
                    // Write-ahead logging gets synchronous NORMAL and every other journal mode
                    // gets FULL.
                    if (manager.configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        connection.execSQL("PRAGMA synchronous = NORMAL")
                    } else {
                        connection.execSQL("PRAGMA synchronous = FULL")
                    }
                    BaseRoomConnectionManager.b(connection)
                    manager.openDelegate.d(connection)
                }
                // Both branches return the same opened connection to the caller.
                return connection
            }

            1 -> {
                val onDateSelected = firstArg as Function1<Long?, Unit>
                val state = secondArg as DatePickerState
                val onDismiss = thirdArg as Function0<Unit>
                // selectedDateMillis is null when no date is chosen, and the callback receives
                // that null as is. Dismiss runs only after the callback returns.
                onDateSelected.invoke(state.selectedDateMillis)
                onDismiss.invoke()
                return Unit
            }

            2 -> {
                // The result of DropUnlessLifecycleKt.a is returned unchanged.
                return DropUnlessLifecycleKt.a(
                    firstArg as LifecycleOwner, secondArg as Lifecycle.State,
                    thirdArg as Function0<*>
                )
            }

            3 -> {
                val viewModel = firstArg as EditUserPrefsViewModel
                val themeType = secondArg as ThemeType
                val showDialog = thirdArg as MutableState<Boolean>
                // The theme is saved before the dialog flag is cleared, so if the save throws the
                // dialog stays open.
                viewModel.setUserThemeSettingInApp(themeType)
                showDialog.value = false
                return Unit
            }

            4 -> {
                // Cases 4 and 5 call two different Fl.a overloads, picked by the third argument's
                // type: an ArrayList here and a Ref.IntRef below.
                return Fl.a(firstArg as XmlPullParser, secondArg as Fl, thirdArg as ArrayList<*>)
            }

            5 -> {
                return Fl.a(firstArg as XmlPullParser, secondArg as Fl, thirdArg as Ref.IntRef)
            }

            6 -> {
                val view = firstArg as SpsWebView
                val excludedUrls = secondArg as List<String>
                val urlState = thirdArg as MutableState<String>
                val url = view.url
                // Skip reloading when the current page matches one of the given URLs
                if (excludedUrls.any { url != null && StringsKt.o(it, url) }) {
                    return Unit
                }
                // Rebuilds the query with every parameter except source, then adds source=nav
                // last. For example, a=1&source=push&b=2 becomes a=1&b=2&source=nav.
                // getQueryParameter returns only the first value, so a repeated name keeps just
                // one value.
                val uri = Uri.parse(urlState.value)
                val builder = uri.buildUpon().clearQuery()
                for (name in uri.queryParameterNames) {
                    if (name != "source") {
                        val queryParameter = uri.getQueryParameter(name)
                        if (queryParameter != null) {
                            builder.appendQueryParameter(name, queryParameter)
                        }
                    }
                }
                builder.appendQueryParameter("source", "nav")
                view.loadUrl(builder.toString())
                return Unit
            }

            7 -> {
                val app = firstArg as LockScreenSettingLauncherApp
                val onClick = secondArg as Function2<LockScreenSettingLauncherApp, String, Unit>
                val value = thirdArg as String
                // Only these two launcher values reach the callback; any other value is ignored
                // and the branch still returns Unit.
                if (app == LockScreenSettingLauncherApp.LAUNCHER1 || app == LockScreenSettingLauncherApp.LAUNCHER2) {
                    onClick.invoke(app, value)
                }
                return Unit
            }

            8 -> {
                val controller = firstArg as NavHostController
                val route = thirdArg as String
                val actions = secondArg as OmikujiNavActions
                // The navigation options lambda is a NavigationThunk with case 29 that carries the
                // same actions and route.
                controller.navigate(route, NavigationThunk(29, actions, route))
                return Unit
            }

            9 -> {
                val onSelected = firstArg as Function1<String, Unit>
                val value = thirdArg as String
                val showDialog = secondArg as MutableState<Boolean>
                // The selection callback runs before the dialog flag is cleared.
                onSelected.invoke(value)
                showDialog.value = false
                return Unit
            }

            10 -> {
                val handler = firstArg as SearchTextEntryEventHandler
                val state = secondArg as SearchTextEntryScreenState
                // Surrounding whitespace is trimmed from the typed text before searching. For
                // example, "  cats " is sent as "cats" with the engine currently selected in the
                // screen state.
                handler.onSearch(
                    (thirdArg as MutableState<TextFieldValue>).value.text.trim().toString(),
                    state.searchQuery.selectedSearchEngine
                )
                return Unit
            }

            11 -> {
                val updater = firstArg as WorkProgressUpdater
                val id = secondArg as UUID
                val progressData = thirdArg as Data
                val idString = id.toString()
                Logger.get()
                val database = updater.mWorkDatabase
                // The lookup, the check and the insert run in one transaction. A missing spec
                // throws inside the try, is rethrown, and endTransaction runs without
                // setTransactionSuccessful, so the transaction is not committed.
                database.beginTransaction()
                try {
                    val workSpec = database.workSpecDao().getWorkSpec(idString)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only for RUNNING work; in any other state nothing is
                    // written, but the transaction is still marked successful.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        val progress = WorkProgress(idString, progressData)
                        database.workProgressDao().insert(progress)
                    } else {
                        Logger.get()
                    }
                    database.setTransactionSuccessful()
                } catch (exception: Throwable) {
                    Logger.get()
                    throw exception
                } finally {
                    database.endTransaction()
                }
                // This case always returns null instead of Unit.
                return null
            }

            else -> return com.inmobi.media.e.a(firstArg as Function0<*>, secondArg as M0, thirdArg as Eg)
        }
    }
}
