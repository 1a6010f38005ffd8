/*
 * Two callbacks share one view model. Kind 0 stores the received prize on it. Any other kind
 * checks connectivity for the given Context, emits a network error on the view model when offline,
 * and returns the check result.
 */
package unnamed

import android.content.Context
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel

class OmikujiVideoCallback(
    val kind: Int,
    val viewModel: OmikujiVideoViewModel,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? =
        when (kind) {

            0 -> {
                viewModel.omikujiPrize = p1 as OmikujiPrize
                Unit
            }

            else -> {
                val context = p1 as Context
                val connected = isInternetValidated(context)
                if (!connected) {
                    viewModel.emitVideoError(OmikujiError.NetworkError("OmikujiVideo"))
                }
                connected
            }
        }
}
