/*
 * A debug dialog fragment that lets a tester view, override or reset the mocked first-install
 * timestamp, then rebuild the stored announcement data. The fragment collects the install-time
 * flow from the mock client-data repository into Compose state, and the Compose UI reports a
 * picked date or a reset back through callbacks. Each callback runs on the fragment's lifecycle
 * scope: it writes the new value, starts a separate coroutine that clears and re-migrates
 * announcements, and shows a toast. Date selection goes through a Material3 date picker dialog
 * whose visibility is local composable state.
 */
package jp.co.valvilio.slide.debug.debugapp.client

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref
import kotlinx.coroutines.launch
import unnamed.BottomSheetShowListener

@AndroidEntryPoint
class ClientDataDebugFragment : Hilt_ClientDataDebugFragment() {

  @Inject lateinit var mockService: MockService
  @Inject
  lateinit var clientDataRepositoryMockImpl: ClientDataRepositoryMockImpl

  @Inject
  lateinit var announcementRepository: AnnouncementRepository

  /**
   * The dialog built by the superclass is kept and only gets a show listener, which receives the
   * dialog itself.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setOnShowListener(BottomSheetShowListener(this))
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {

    setContent {
      // Collection follows the view lifecycle; until the flow supplies a value the screen shows
      // "Loading..." for a null time.
      val firstInstallTime by
        clientDataRepositoryMockImpl.firstInstallDateMsFlow.collectAsStateWithLifecycle()
      val context = LocalContext.current
      ScreenContent(
        modifier = Modifier.fillMaxSize(),
        firstInstallMs = firstInstallTime,
        onDateSelected = { firstInstallMs ->
          lifecycleScope.launch {
            clientDataRepositoryMockImpl.setFirstTimeInstallMs(firstInstallMs)
            // resetAnnouncements launches its own coroutine, so the toast below appears without
            // waiting for the clear and migration to finish.
            resetAnnouncements()
            Toast.makeText(
                context,
                "First Install Time Updated ${Date(firstInstallMs)}",
                Toast.LENGTH_SHORT,
              )
              .show()
          }
        },
        onReset = {
          lifecycleScope.launch {
            clientDataRepositoryMockImpl.resetFirstInstallTime()
            resetAnnouncements()
            Toast.makeText(context, "First Install Time Reset", Toast.LENGTH_SHORT).show()
          }
        },
      )
    }
  }

  /**
   * Clearing must come before migrating, or the entries rebuilt from the preference's
   * checked-announcement list would be wiped right after being written.
   */
  private fun resetAnnouncements() {
    lifecycleScope.launch {
      announcementRepository.clearAnnouncementsData()
      announcementRepository.migrateFrom(AnnouncementPref.getCheckedAnnouncementList())
    }
  }

  @Composable
  @OptIn(ExperimentalMaterial3Api::class)
  fun DatePickerModal(
    onDateSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
    state: DatePickerState,
  ) {
    // Set and Cancel both call onDismiss, so every way out of the dialog hides it.
    DatePickerDialog(
      onDismissRequest = onDismiss,
      confirmButton = {
        TextButton(
          onClick = {
            onDateSelected(state.selectedDateMillis ?: 0)
            onDismiss()
          }
        ) {
          Text("Set")
        }
      },
      dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    ) {
      DatePicker(state = state)
    }
  }

  /**
   * As a preview with all defaults it renders the "Loading..." text and buttons whose callbacks do
   * nothing.
   */
  @Composable
  @Preview
  @OptIn(ExperimentalMaterial3Api::class)
  fun ScreenContent(
    modifier: Modifier = Modifier,
    firstInstallMs: Long? = null,
    onDateSelected: (Long) -> Unit = {},
    onReset: () -> Unit = {},
  ) {
    // Plain remember keeps the dialog flag across recompositions only, while the picker state is
    // hoisted here so a chosen date stays selected when the dialog is reopened.
    var showDatePicker by remember { mutableStateOf(false) }
    val datePickerState = rememberDatePickerState()
    Column(
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
      modifier = Modifier.fillMaxSize().background(Color.White).safeDrawingPadding(),
    ) {
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
          "First Install Time: ${firstInstallMs?.let { Date(it) } ?: "Loading..."}",
        )
      }
      Button(onClick = { showDatePicker = true }) {
        Text(text = "Set First Install Time", textAlign = TextAlign.Center)
      }
      Button(onClick = onReset) {
        Text(text = "Reset First Install Time", textAlign = TextAlign.Center)
      }
    }

    // The dialog is composed only while the flag is true, and the dismiss lambda passed here is
    // what clears it.
    if (showDatePicker) {
      DatePickerModal(
        onDateSelected,
        { showDatePicker = false },
        datePickerState,
      )
    }
  }
}
