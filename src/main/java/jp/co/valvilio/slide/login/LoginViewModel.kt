/*
 * Holds login form state as Compose mutableStateOf values, so composables reading userId,
 * password, loading or debugText recompose when they change. debugText starts from
 * DEBUG_USER_STATUS.REAL_API_CALL's text.
 */
package jp.co.valvilio.slide.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {
    var userId by mutableStateOf("")
    var password by mutableStateOf("")
    var loading by mutableStateOf(false)
    var debugText by mutableStateOf(DEBUG_USER_STATUS.REAL_API_CALL.getText())
}
