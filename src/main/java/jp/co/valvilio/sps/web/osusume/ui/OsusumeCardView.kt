/*
 * Shows a lock ad as a card with an optional title header, a bottom label and an ad image. The
 * init block inflates the layout into this view, and bindLockAd fills it in. bindLockAd sizes the
 * header and bottom strips as a share of the screen height and sets their text and visibility. It
 * then fetches the image on the IO dispatcher and sets it on the main dispatcher.
 */
package jp.co.valvilio.sps.web.osusume.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.valvilio.sps.web.R
import jp.co.valvilio.sps.web.common.ViewUtils
import jp.co.valvilio.sps.web.common.coroutine.Dispatchers
import jp.co.valvilio.sps.web.databinding.LayoutOsusumeCardViewBinding
import jp.co.valvilio.sps.web.domain.ImageDownloadUseCase
import jp.co.valvilio.sps.web.domain.dependencyContainer
import jp.co.valvilio.sps.web.model.ads.LockAdModelInternal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal open class OsusumeCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding: LayoutOsusumeCardViewBinding

    /**
     * Lazy, so the container is first read on the first bind, not at construction.
     */
    private val imageDownloadUseCase: ImageDownloadUseCase by lazy { dependencyContainer.imageDownloadUseCase }
    private val dispatchers: Dispatchers by lazy { dependencyContainer.coroutineDispatchers }

    init {
        // Attaching to this view makes the inflated children part of the card itself.
        binding = LayoutOsusumeCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindLockAd(lockAd: LockAdModelInternal) {
        val height = context.resources.configuration.screenHeightDp

        // A blank title gives a zero header; for example, screenHeightDp 800 gives a 56 dp header
        // and a 56 dp bottom strip.
        val cardHeaderHeight = if (lockAd.title.isNotBlank()) height * 0.07 else 0.0
        val cardBottomHeight = height * 0.07

        val headerHeightPx = ViewUtils.dpToPx(context, cardHeaderHeight.toFloat())
        val bottomHeightPx = ViewUtils.dpToPx(context, cardBottomHeight.toFloat())

        binding.spsOsusumeCardHeader.layoutParams.height = headerHeightPx
        binding.spsOsusumeCardBottom.layoutParams.height = bottomHeightPx
        // Top padding equal to the header height moves the image content below the header, and it
        // is zero when there is no title.
        binding.spsOsusumeCardAd.setPadding(0, headerHeightPx, 0, 0)

        binding.spsOsusumeCardTitle.text = lockAd.title
        binding.spsOsusumeCardBottom.text =
            if (lockAd.pointValue > 0) {
                context.getString(R.string.ad_points, lockAd.pointValue.toString())
            } else {
                context.getString(R.string.view_in_detail)
            }

        binding.spsOsusumeCardHeader.visibility = if (lockAd.title.isBlank()) View.GONE else View.VISIBLE
        binding.spsOsusumeCardHeaderDivider.visibility = if (lockAd.title.isBlank()) View.GONE else View.VISIBLE

        val imageUrl = lockAd.imageUrl
        val coroutineExceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, exception -> Timber.d("Error occurred getting Osusume Ad Image - $exception") }
        CoroutineScope(dispatchers.io + coroutineExceptionHandler).launch {
            val newContentBitmap = imageDownloadUseCase
                .getImageBitmap(imageUrl)

            // The bitmap is set back on the main dispatcher because view updates run there.
            withContext(dispatchers.main) {
                binding.spsOsusumeCardAd.setImageBitmap(newContentBitmap)
            }
        }
    }

    companion object
}
