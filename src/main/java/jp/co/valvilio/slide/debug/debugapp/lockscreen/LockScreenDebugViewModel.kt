package jp.co.valvilio.slide.debug.debugapp.lockscreen

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class LockScreenDebugViewModel @Inject constructor(
  mockService: MockService
) : ViewModel() {

  /**
   * Updates replace the whole state. StateFlow skips a value equal to the current one, as data
   * class equality defines it.
   */
  private val mutableDebugState = MutableStateFlow(LockScreenDebugState())
  val debugState = mutableDebugState.asStateFlow()

  /**
   * No replay or buffer: emit waits for collectors, and actions sent with no collector are lost.
   */
  private val mutableDebugActions = MutableSharedFlow<LockScreenDebugAction>()
  val debugAction = mutableDebugActions.asSharedFlow()
}
