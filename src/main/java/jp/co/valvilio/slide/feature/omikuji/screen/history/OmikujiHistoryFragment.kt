/*
 * Shows omikuji history as a dismissable screen built with Compose. The close button, a server
 * error reported by the history screen, and dismissal of the shared error dialog all close it. On
 * each start it checks connectivity and, when offline, posts a network error tagged with this
 * screen's Tag to the injected handler.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiErrorHandler
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiHistoryBase

@AndroidEntryPoint
class OmikujiHistoryFragment : Hilt_OmikujiHistoryFragment() {
    @Inject
    lateinit var omikujiErrorHandler: OmikujiErrorHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // This replaces any earlier onDialogDismiss on the shared handler, so closing the error
        // dialog also closes this screen.
        omikujiErrorHandler.onDialogDismiss = {
            dismiss()
        }
        setContent {
            OmikujiHistoryBase(
                modifier = Modifier.fillMaxSize(),
                onClose = {
                    dismiss()
                },
                content = {
                    OmikujiHistoryScreen(
                        onServerError = {
                            dismiss()
                        }
                    )
                }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning to the screen while still offline posts the
        // error again.
        if (!requireContext().isInternetValidated()) {
            omikujiErrorHandler.postError(OmikujiError.NetworkError(Tag))
        }
    }

    companion object {
        /**
         * Identifies this screen in the NetworkError it posts.
         */
        const val Tag = "OmikujiHistory"
    }
}
