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
abstract class SearchBaseFragment : Fragment() {
    @Inject
    lateinit var navigator: SearchNavigator

    /**
     * Returns early if the activity is already finishing.
     */
    fun showError(exitSearchAfterDismiss: Boolean, exception: Exception) {
        if (requireActivity().isFinishing) {
            return
        }

        // When the dialog exits search, back cannot dismiss it, so only OK closes it.
        val popup = PopupDialog.Builder(requireActivity())
            .positiveButton(R.string.ok) { }
            .isCancelable(!exitSearchAfterDismiss)
            .templateType(TemplateType.ERROR)
            .showFullImage(!exitSearchAfterDismiss)

        // Other exception types get neither image nor message.
        when (exception) {
            is NetworkException -> popup.image(R.drawable.error_popup_network).message(R.string.offline)
            is ServerException -> popup.image(R.drawable.error_popup_server).message(R.string.lucky_coin_error_server)
        }

        val dialog = popup.build().apply {
            // If ownerActivity is null, the dialog closes without ending search.
            setOnDismissListener { if (exitSearchAfterDismiss) ownerActivity?.finish() }
        }
        dialog.show()
    }
}
