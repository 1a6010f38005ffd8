package jp.co.valvilio.slide.debug.debugapp.tracking

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingEntity
import kotlinx.coroutines.launch

/**
 * Debug screen (launcher GENERIC_BEHAVIOR_TRACKING_EVENT_LOG): the behaviour-tracking events still
 * queued for upload, and the debug log of the events sent, which "Clear logs" empties.
 */
@AndroidEntryPoint
class GenericBehaviorTrackingEventLogActivity : Hilt_GenericBehaviorTrackingEventLogActivity() {

    @Inject
    lateinit var genericBehaviorLoggingDao: GenericBehaviorLoggingDao

    private val events = mutableStateOf<List<GenericBehaviorLoggingEntity>>(emptyList())

    private val logDao: GenericTrackingBehaviorDebugLogDao
        get() = GenericTrackingDebugLogDatabase.INSTANCE.getBehaviorDao()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenericTrackingDebugLogDatabase.appContext = applicationContext
        lifecycleScope.launch { events.value = genericBehaviorLoggingDao.getAll() }
        setContent {
            Column(Modifier.fillMaxSize().padding(8.dp)) {
                trackingEventsScreen()
                trackingLogsScreen()
            }
        }
    }

    /** The queued events, one row each. */
    @Composable
    fun trackingEventsScreen() {
        Text("Queued events: ${eventListOf(this).size}")
        LazyColumn {
            items(eventListOf(this@GenericBehaviorTrackingEventLogActivity)) { event ->
                Text("${event.id} ${event.insertionTime} ${event.genericBehaviorAction}")
            }
        }
    }

    /** The debug log of sent events, newest first. */
    @Composable
    fun trackingLogsScreen() {
        val logs by remember { logDao.getAllEvents() }.collectAsState(initial = emptyList())
        Row {
            Text("Sent events: ${logs.size}")
            Button(onClick = ClearAllLogsAction(this@GenericBehaviorTrackingEventLogActivity)) { Text("Clear logs") }
        }
        LazyColumn {
            items(logs) { log -> Text("${log.currentTime} ${log.genericBehaviorTrackingEventJson}") }
        }
    }

    suspend fun clearAllLogs() {
        logDao.deleteAllEvents()
    }

    companion object {
        fun eventListOf(activity: GenericBehaviorTrackingEventLogActivity): List<GenericBehaviorLoggingEntity> =
            activity.events.value
    }
}
