/*
 * Turns the result view model into a plain (prize, comment) callback, where each call records the
 * prize through its repository in a new coroutine on the given scope.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.result

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OmikujiResultLauncher(
    private val scope: CoroutineScope,
    private val viewModel: OmikujiResultViewModel
) : (OmikujiPrize, String) -> Unit {
    override fun invoke(prize: OmikujiPrize, comment: String) {
        scope.launch {
            viewModel.repository.recordPrize(prize, comment)
        }
    }
}
