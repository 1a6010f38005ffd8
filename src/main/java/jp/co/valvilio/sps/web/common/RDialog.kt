/*
 * Creates a styled RDialog from an inflated layout binding and keeps its title, banner, message,
 * sub-message, container and link views so callers can fill them in before showing the dialog. The
 * Builder accepts only an Activity context, because it throws otherwise. It then inflates the
 * layout, sets it as the dialog's content view and hides the link by default. titleView finds
 * R.id.title through the window's decor view each time it is read.
 */
package jp.co.valvilio.sps.web.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import jp.co.valvilio.sps.web.R
import jp.co.valvilio.sps.web.databinding.RdialogBinding

class RDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * This lookup is redone on every read rather than cached. It needs the dialog to have a
     * window, because window!! throws when there is none.
     */
    val titleView: TextView
        get() = window!!.decorView.findViewById<View>(R.id.title) as TextView

    class Builder(context: Context?) {
        val mContext: Context
        val mDialog: RDialog
        val mTitleView: TextView
        val mBanner: ImageView
        val mMessageView: TextView
        val mSubMessageView: TextView
        val mButtonContainer: ViewGroup
        val mContentContainer: FrameLayout
        val mHeaderContainer: FrameLayout
        val mLink: Button

        init {
            // A non-Activity context, such as the application context, is rejected with a
            // RuntimeException before any view is inflated or a dialog created.
            if (context !is Activity) {
                throw RuntimeException("Context must be an activity context")
            }
            mContext = context
            val binding = RdialogBinding.inflate(LayoutInflater.from(context))
            val view: View = binding.root
            mDialog = RDialog(context, R.style.RDialog_Dialog)
            mDialog.setContentView(view)
            mTitleView = binding.title
            mBanner = binding.banner
            mMessageView = binding.message
            mSubMessageView = binding.subMessage
            mButtonContainer = binding.buttonContainer
            mContentContainer = binding.contentContainer
            mHeaderContainer = binding.headerContainer
            mLink = binding.link
            // The link stays hidden unless a caller makes it visible.
            mLink.visibility = View.GONE
        }
    }
}
