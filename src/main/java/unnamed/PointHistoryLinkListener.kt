package unnamed

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler

/**
 * Forwards annotated string link clicks to the point history event handler.
 */
class PointHistoryLinkListener(val handler: PointHistoryEventHandler): LinkInteractionListener {
        /**
         * The clicked annotation is not read; every link leads to the same handler call.
         */
        override fun onClick(link: LinkAnnotation) {
            handler.onFaqClick()
        }
    }
