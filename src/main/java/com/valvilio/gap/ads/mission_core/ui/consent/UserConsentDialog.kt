/*
 * Shows a non-cancelable consent dialog that renders caller-supplied HTML in a web view, with
 * agree and cancel buttons. The caller sets htmlContent and the shared resultCallback before
 * show(). htmlContent is saved and restored across recreation. Cancel reports
 * CONSENT_NOT_PROVIDED. Agree calls provideConsent and then memberInfo, and the outcome maps to
 * one of three statuses. Every outcome goes through closeWithStatus, which delivers the status
 * once, clears the callback, marks the consent UI as closed and dismisses the dialog.
 */
package com.valvilio.gap.ads.mission_core.ui.consent

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.databinding.ConsentDialogBinding
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus

internal class UserConsentDialog : DialogFragment() {

    /**
     * Loaded on first use, which happens in onCreateDialog, when a context is already available.
     */
    private val translations: HashMap<String, String> by lazy {
        requireContext().getRemoteResources()
    }

    private lateinit var binding: ConsentDialogBinding
    /**
     * Set by the caller before showing. It is restored from the saved state when the dialog is
     * recreated.
     */
    var htmlContent: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // A recreated dialog takes its HTML from the bundle, so the content survives
            // configuration changes.
            htmlContent = savedInstanceState.getString(BUNDLE_KEY_HTML, "")
        }

        val inflater = LayoutInflater.from(requireContext())
        val root = inflater.inflate(R.layout.rakutenreward_core_consent_layout, null, false)
        val agree = ViewBindings.findChildViewById<TextView>(root, R.id.rakutenreward_consent_agree)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rakutenreward_consent_agree)
            )
        // The buttons row is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.rakutenreward_consent_buttons)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rakutenreward_consent_buttons)
            )
        val cancel = ViewBindings.findChildViewById<TextView>(root, R.id.rakutenreward_consent_cancel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rakutenreward_consent_cancel)
            )
        val progress = ViewBindings.findChildViewById<LinearLayout>(root, R.id.rakutenreward_consent_progress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rakutenreward_consent_progress)
            )
        val webView = ViewBindings.findChildViewById<WebView>(root, R.id.rakutenreward_consent_webview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rakutenreward_consent_webview)
            )
        val webViewFrame = ViewBindings.findChildViewById<FrameLayout>(root, R.id.rakutenreward_consent_webview_frame)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rakutenreward_consent_webview_frame)
            )
        binding = ConsentDialogBinding(root as ScrollView, agree, cancel, progress, webView, webViewFrame)
        binding.rakutenrewardConsentAgree.text = translations.getString("user_consent_accept")
        binding.rakutenrewardConsentCancel.text = translations.getString("user_consent_cancel")
        bindClickListeners()

        binding.rakutenrewardConsentWebView.apply {
            // Terms page gets a fixed-height frame with margins and smaller text
            if (htmlContent.contains("https://screen.terms.example/terms")) {
                // For the terms page, the frame is 350 dp tall with 16 dp margins on the left, top
                // and right and none at the bottom.
                val margin = UIHelper.dipToPixel(resources, 16)
                val parms = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UIHelper.dipToPixel(resources, 350)
                )
                parms.setMargins(margin, margin, margin, 0)
                binding.rakutenrewardConsentWebviewFrame.layoutParams = parms

                // The text is scaled to 68 percent, and the scrollbar stays visible because the
                // fixed-height frame may cut off content.
                this.settings.textZoom = 68
                this.isScrollbarFadingEnabled = false
                this.isVerticalScrollBarEnabled = true
            }
            // Consent web view page contents
            settings.javaScriptEnabled = true
            // The HTML is loaded from the string with no base URL.
            loadDataWithBaseURL(null, htmlContent, "text/html; charset=utf-8", "UTF-8", null)

            // Links are opened in the mini browser
            webViewClient = ConsentWebViewClient(this@UserConsentDialog)
        }


        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Back presses and outside taps cannot dismiss the dialog, so it only closes through
        // agree, cancel or an agree outcome.
        isCancelable = false
        // A transparent window lets only the inflated layout's own background show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_KEY_HTML, htmlContent)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The consent UI is marked as present before showing. It stays marked even if the
            // normal show throws.
            RewardSDKModule.updateSDKConsentPresent()
            super.show(manager, tag)
        } catch (exception: IllegalStateException) {
            manager.beginTransaction().apply {
                add(this@UserConsentDialog, tag)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Bind user consent dialog button click listeners
     */
    private fun bindClickListeners() {
        binding.rakutenrewardConsentAgree.setOnClickListener { onAgreeClick(this, it) }
        binding.rakutenrewardConsentCancel.setOnClickListener { onCancelClick(this, it) }
    }

    /**
     * Handle cancel action, user tapped on cancel user consent
     */
    private fun onCancelClick(dialog: UserConsentDialog, view: View?) {
        RewardDebugLog.debug(TAG, "User cancel consent.")
        SdkModuleApi.sendEvent(EventItem.createItem("cancelConsent"))
        dialog.closeWithStatus(RakutenRewardConsentStatus.CONSENT_NOT_PROVIDED)
    }

    /**
     * Handle agree action, user tapped on agree user consent
     */
    private fun onAgreeClick(dialog: UserConsentDialog, view: View?) {
        RewardDebugLog.debug(TAG, "User tapped on agree.")
        SdkModuleApi.sendEvent(EventItem.createItem("acceptConsent"))

        // The progress indicator is shown and both buttons are disabled so a second tap cannot
        // start another consent request while this one runs.
        dialog.binding.rakutenrewardConsentProgress.visibility = View.VISIBLE
        dialog.binding.rakutenrewardConsentAgree.isEnabled = false
        dialog.binding.rakutenrewardConsentCancel.isEnabled = false

        RakutenReward.provideConsent(
            {
                RewardDebugLog.debug(TAG, "Consent provided, start session")
                // After consent succeeds, memberInfo is requested. Its success gives
                // CONSENT_PROVIDED and its failure gives CONSENT_PROVIDED_RESTART_SESSION_FAILED.
                RakutenReward.memberInfo(
                    {
                        dialog.closeWithStatus(RakutenRewardConsentStatus.CONSENT_PROVIDED)
                    },
                    {
                        dialog.closeWithStatus(RakutenRewardConsentStatus.CONSENT_PROVIDED_RESTART_SESSION_FAILED)
                    }
                )
            },
            {
                // If provideConsent fails, memberInfo is never called and the dialog closes with
                // CONSENT_FAILED.
                dialog.closeWithStatus(RakutenRewardConsentStatus.CONSENT_FAILED)
            }
        )
    }

    private fun closeWithStatus(status: RakutenRewardConsentStatus) {
        // The callback is invoked and then cleared, so a repeated close cannot deliver a second
        // status.
        resultCallback?.invoke(status)
        resultCallback = null

        RewardSDKModule.updateSDKConsentClosed()
        // If the fragment has no dialog at this point, nothing is dismissed.
        dialog?.dismiss()
    }

    companion object {
        /**
         * Shared by all instances, so it outlives a recreated dialog. The caller must set it
         * before each show, because it is null after the first result.
         */
        internal var resultCallback: ((RakutenRewardConsentStatus) -> Unit)? = null
    }

}

/**
 * Bundle key used to save and restore htmlContent.
 */
private const val BUNDLE_KEY_HTML = "html-content"
/**
 * Log tag used for the dialog's debug messages.
 */
private const val TAG = "UserConsentDialog"
