/*
 * Base class for search fragments. It supplies an injected SearchNavigator and a shared error
 * popup. showError builds an error-template dialog whose image and message depend on the exception
 * type, and it can finish the hosting activity once the dialog is dismissed.
 */
package jp.co.valvilio.slide.feature.search.screen

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.feature.search.navigation.SearchNavigator

@AndroidEntryPoint
abstract class SearchBaseFragment : Hilt_SearchBaseFragment() {
    @Inject
    lateinit var navigator: SearchNavigator

    fun showError(exitSearchAfterDismiss: Boolean, exception: Exception) {
        // Shows no dialog when the activity is already finishing.
        if (requireActivity().isFinishing) {
            return
        }

        val popup = PopupDialog.Builder(requireActivity()).apply {
            setPositiveButton(R.string.ok) { _, _ -> }
            // When dismissal ends the search, back presses and outside taps cannot cancel the
            // dialog, so OK is the only way out.
            cancelable = !exitSearchAfterDismiss
            templateType = TemplateType.ERROR
        }

        // Other exception types get no image or message here, only the error template and the OK
        // button.
        when (exception) {
            is NetworkException -> popup.apply { bannerId = R.drawable.error_popup_network; setMessage(R.string.offline) }
            is ServerException -> popup.apply { bannerId = R.drawable.error_popup_server; setMessage(R.string.lucky_coin_error_server) }
        }

        val dialog = popup.build().apply {
            // If the fragment is no longer attached, the dialog closes without ending search.
            setOnDismissListener { if (exitSearchAfterDismiss) activity?.finish() }
        }
        dialog.show()
    }
}
