/*
 * Binds the views of a history thumbnail card and sets their visibility and text to show points, a
 * button-type label or a viewed state. setPoints should run before setViewed, because setViewed
 * branches on whether the PR mark is visible and whether its text equals the earn label, and
 * setPoints sets both. setViewedNews instead hides the point and PR views and shows only the news
 * check icon.
 */
package jp.co.valvilio.slide.common.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import jp.co.valvilio.api.slide.model.type.ButtonType
import jp.co.valvilio.slide.R

class HistoryThumbnailHolder(view: View) : RecyclerView.ViewHolder(view) {

    var thumbCard: View = view.findViewById(R.id.card)

    var adCardContainer: ConstraintLayout = view.findViewById(R.id.ad_card_container)

    var thumbContainer: View = view.findViewById(R.id.thumb_container)

    var thumbImage: ImageView = view.findViewById(R.id.card_ad_image)

    var likeIcon: ImageView = view.findViewById(R.id.status_bar_like_icon)

    var likeNum: TextView = view.findViewById(R.id.status_bar_like_num)

    var pointIcon: ImageView = view.findViewById(R.id.status_bar_point_icon)

    var pointNum: TextView = view.findViewById(R.id.status_bar_point_num)

    var viewedText: TextView = view.findViewById(R.id.status_bar_viewed_text)

    var pointBox: View = view.findViewById(R.id.point_box)

    var mOpenOutsideBox: View = view.findViewById(R.id.open_outside_box)

    var mOpenOutsideStrip: View = view.findViewById(R.id.open_outside_strip)

    var mStaticCheckView: View = view.findViewById(R.id.static_check)

    var mNewsStaticCheckView: View = view.findViewById(R.id.static_check_icon)

    var mPrMark: TextView = view.findViewById(R.id.PR_mark)

    /**
     * Bound to the same static_check view as mStaticCheckView.
     */
    var viewedIcon: View = view.findViewById(R.id.static_check)

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setPoints(points: Int, buttonType: ButtonType) {
        pointNum.text = points.toString()
        // With more than zero points only the number is updated, and visibility stays as it was.
        // At zero or below, the count is hidden and the PR mark shows a label for the button type.
        // For example, 0 points with EARN gives the earn label plus the point icon.
        if (points <= 0) {
            pointIcon.visibility = View.GONE
            pointNum.visibility = View.GONE
            mPrMark.visibility = View.VISIBLE
            when (buttonType) {
                // POINT clears the PR mark text.
                ButtonType.POINT -> {
                    mPrMark.text = ""
                }
                // EARN is the only type that keeps the point icon next to its label.
                ButtonType.EARN -> {
                    mPrMark.text = getString(R.string.buttonType_earn)
                    pointIcon.visibility = View.VISIBLE
                }
                ButtonType.POPULAR -> mPrMark.text = getString(R.string.buttonType_popular)
                ButtonType.ANNOUNCEMENT -> mPrMark.text = getString(R.string.buttonType_announcement)
                ButtonType.COUPON -> mPrMark.text = getString(R.string.buttonType_coupon)
                ButtonType.RECOMMENDATION -> mPrMark.text = getString(R.string.buttonType_recommendation)
                ButtonType.READING -> mPrMark.text = getString(R.string.buttonType_reading)
                ButtonType.PR -> mPrMark.text = getString(R.string.buttonType_pr)
                else -> mPrMark.text = getString(R.string.buttonType_pr)
            }
        }
    }

    fun setViewed(viewed: Boolean) {
        // False leaves every view unchanged, so any earlier state stays.
        if (viewed) {
            pointIcon.setColorFilter(adCardContainer.resources.getColor(R.color.transparent))
            pointIcon.visibility = View.GONE
            pointNum.visibility = View.GONE
            // A visible PR mark means setPoints saw zero or fewer points. The label is greyed and
            // the check is hidden, and only the earn label keeps a grey point icon.
            if (mPrMark.visibility == View.VISIBLE) {
                mStaticCheckView.visibility = View.GONE
                mPrMark.setTextColor(mPrMark.resources.getColor(R.color.points_grey))
                // Matches by comparing against the same resource string that setPoints wrote.
                if (mPrMark.text.toString() == getString(R.string.buttonType_earn)) {
                    pointIcon.setImageDrawable(pointIcon.resources.getDrawable(R.drawable.ic_points_grey))
                    pointIcon.visibility = View.VISIBLE
                } else {
                    pointIcon.visibility = View.GONE
                }
            } else {
                // Otherwise the grey point icon and the check mark replace the hidden count.
                pointIcon.setImageDrawable(pointIcon.resources.getDrawable(R.drawable.ic_points_grey))
                pointIcon.visibility = View.VISIBLE
                mStaticCheckView.visibility = View.VISIBLE
            }
        }
    }

    fun setViewedNews(viewed: Boolean) {
        if (viewed) {
            pointIcon.visibility = View.GONE
            pointNum.visibility = View.GONE
            mPrMark.visibility = View.GONE
            mStaticCheckView.visibility = View.GONE
            mNewsStaticCheckView.visibility = View.VISIBLE
        }
    }

    /**
     * Resolves strings through the card's context, so labels follow that context's resources.
     */
    private fun getString(id: Int): String {
        return thumbCard.context.resources.getString(id)
    }
}
