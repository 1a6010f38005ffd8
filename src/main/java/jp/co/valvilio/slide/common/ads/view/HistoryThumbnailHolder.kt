package jp.co.valvilio.slide.common.ads.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.slide.R

/**
 * A class that stores the views and items of each card in the contents history tab.
 */
@StabilityInferred(parameters = 0)
class HistoryThumbnailHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Every view below is lateinit, so each must be assigned before any setter runs, or access
     * throws.
     */
    lateinit var thumbCard: View

    lateinit var adCardContainer: ConstraintLayout

    lateinit var thumbImage: ImageView

    lateinit var likeIcon: ImageView

    lateinit var likeNum: TextView

    lateinit var pointIcon: ImageView

    lateinit var pointNum: TextView

    lateinit var viewedText: TextView

    lateinit var viewedIcon: View

    lateinit var pointBox: View

    lateinit var mOpenOutsideBox: View

    lateinit var mOpenOutsideStrip: View

    lateinit var mStaticCheckView: View

    lateinit var mNewsStaticCheckView: View

    lateinit var mPrMark: TextView

    /** The area behind the thumbnail, coloured per theme by the adapter. */
    lateinit var contentView: View

    init {
        // The views of the thumbnail item layout (home_ad_thumnail_item / home_rakuten_item).
        thumbCard = view.findViewById(R.id.card)
        adCardContainer = view.findViewById(R.id.ad_card_container)
        contentView = view.findViewById(R.id.thumb_container)
        thumbImage = view.findViewById(R.id.card_ad_image)
        likeIcon = view.findViewById(R.id.status_bar_like_icon)
        likeNum = view.findViewById(R.id.status_bar_like_num)
        pointIcon = view.findViewById(R.id.status_bar_point_icon)
        pointNum = view.findViewById(R.id.status_bar_point_num)
        viewedText = view.findViewById(R.id.status_bar_viewed_text)
        viewedIcon = view.findViewById(R.id.static_check)
        pointBox = view.findViewById(R.id.point_box)
        mOpenOutsideBox = view.findViewById(R.id.open_outside_box)
        mOpenOutsideStrip = view.findViewById(R.id.open_outside_strip)
        mStaticCheckView = view.findViewById(R.id.static_check)
        mNewsStaticCheckView = view.findViewById(R.id.static_check_icon)
        mPrMark = view.findViewById(R.id.PR_mark)
    }

    /**
     * Resolves a string resource through the context of the thumbnail card.
     */
    fun getString(resId: Int): String = thumbCard.context.resources.getString(resId)

    /**
     * The count text is always written. Only a count of zero or less swaps to a label; a positive
     * count leaves every visibility untouched.
     */
    fun setPoints(points: Int, buttonType: ButtonType, label: String?) {
        pointNum.text = points.toString()
        if (points <= 0) {
            pointIcon.visibility = View.GONE
            pointNum.visibility = View.GONE
            mPrMark.visibility = View.VISIBLE
            // POINT clears the label text. An unlisted type uses the given
            // label, or the PR string when that is null.
            when (buttonType) {
                ButtonType.PR -> {
                    mPrMark.text = if (label == null) getString(R.string.buttonType_pr) else label
                }

                ButtonType.EARN -> {
                    mPrMark.text = getString(R.string.buttonType_earn)
                    // Re-shows the icon hidden just above, so EARN keeps it beside its label.
                    pointIcon.visibility = View.VISIBLE
                }

                ButtonType.READING -> mPrMark.text = getString(R.string.buttonType_reading)
                ButtonType.COUPON -> mPrMark.text = getString(R.string.buttonType_coupon)
                ButtonType.POPULAR -> mPrMark.text = getString(R.string.buttonType_popular)
                ButtonType.RECOMMENDATION -> mPrMark.text =
                    getString(R.string.buttonType_recommendation)

                ButtonType.ANNOUNCEMENT -> mPrMark.text =
                    getString(R.string.buttonType_announcement)

                ButtonType.POINT -> mPrMark.text = ""
                else -> mPrMark.text = if (label == null) getString(R.string.buttonType_pr) else label
            }
        }
    }

    /**
     * Sets the state of points and the checkmark for contents that do not include a video.
     *
     * @param viewed True if the content has been viewed
     */
    fun setViewed(viewed: Boolean) {
        // A false value changes nothing, so views keep the state they were in.
        if (viewed) {
            // If the mission is already cleared for the non-video contents, change the point amount to gray.
            // A fixed transparent color is applied to the point icon so that it is not drawn.
            pointIcon.setColorFilter(adCardContainer.resources.getColor(R.color.transparent))
            // "point display turns off"
            pointIcon.visibility = View.GONE
            pointNum.visibility = View.GONE
            // In the case of non-video contents
            if (mPrMark.visibility == View.VISIBLE) {
                // Make the checkmark invisible.
                mStaticCheckView.visibility = View.GONE
                // This branch reads the visibility and text that setPoints left on the PR label,
                // so setPoints must run first.
                mPrMark.setTextColor(mPrMark.resources.getColor(R.color.points_grey))
                // Only EARN keeps a grey icon, detected by comparing the shown text with the
                // localized EARN string.
                if (mPrMark.text.toString() == getString(R.string.buttonType_earn)) {
                    pointIcon.setImageDrawable(pointIcon.resources.getDrawable(R.drawable.ic_points_grey))
                    // Make the icon to gray.
                    pointIcon.visibility = View.VISIBLE
                } else {
                    // Otherwise the icon will be hidden.
                    pointIcon.visibility = View.GONE
                }
            } else {
                // In other contents
                // Make the icon to gray.
                pointIcon.setImageDrawable(pointIcon.resources.getDrawable(R.drawable.ic_points_grey))
                // Re-shows the icon hidden above, now grey, together with the static checkmark.
                pointIcon.visibility = View.VISIBLE
                mStaticCheckView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the state of points and the checkmark for news contents.
     *
     *
     * "Opened news content" does not support mission achievements, so there are no gray display processing.
     *
     * @param viewed True if the news content has been viewed
     */
    fun setViewedNews(viewed: Boolean) {
        // Unlike setViewed, this hides the PR label too and shows the news checkmark instead of
        // the static one.
        if (viewed) {
            // "point display turns off".
            pointIcon.visibility = View.GONE
            pointNum.visibility = View.GONE
            // "PR notation display is off."
            mPrMark.visibility = View.GONE
            // Make the checkmark invisible.
            mStaticCheckView.visibility = View.GONE
            mNewsStaticCheckView.visibility = View.VISIBLE
        }
    }
}
