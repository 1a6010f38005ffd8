/*
 * Shows a popup as a DialogFragment. Builder gathers content and options, and build() stores the
 * serializable ones in the arguments Bundle while handing the OK listener and activity reference
 * to the instance directly. showDialog() then adds the dialog to the activity's fragment manager
 * once the activity is resumed. onCreate reads every option back from the arguments, and
 * onCreateView either delegates to getPopupDialogComposeView or inflates one of three view-binding
 * layouts chosen by templateType. Because the listener lives only in a field, the
 * hasOkClickListener flag lets onViewCreated spot an instance rebuilt from arguments alone and
 * close it.
 */
package jp.co.valvilio.sps.web.common

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.sps.web.R
import jp.co.valvilio.sps.web.databinding.PopupDialogBinding
import jp.co.valvilio.sps.web.databinding.PopupDialogErrorBinding
import jp.co.valvilio.sps.web.databinding.PopupMessageOnlyBinding
import jp.co.valvilio.sps.web.domain.isComposeEnabled
import jp.co.valvilio.sps.web.domain.toThemeTypeInternal

class PopupDialog : DialogFragment(), DialogInterface {

    private var bannerId = R.drawable.general_popup_image
    private var bannerUrl: String? = null
    private var adaptiveIcon = false
    private var title: String = ""
    private var message: String = ""
    private var linkText: String = ""
    private var linkUrl: String = ""

    private var okButtonText: String = ""
    private var cancelButtonText: String = ""
    private var showCloseButton: Boolean = false

    private var themeType: ThemeType = ThemeType.NONE
    private var templateType: TemplateType = TemplateType.COMMON

    private var cancelOnTouchOutside: Boolean = true
    private var cancelable = true

    /**
     * Weak so a built but not yet shown dialog does not keep the activity alive; showDialog does
     * nothing once it is cleared.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Read from the arguments; true when the builder had a non-null OK listener, even though the
     * listener itself is not in the Bundle.
     */
    private var hasOkClickListener = false

    /**
     * Set only in Builder.build and absent from the arguments, so an instance recreated from its
     * arguments has null here.
     */
    private var okClickListener: DialogInterface.OnClickListener? = null
    private var cancelClickListener: DialogInterface.OnClickListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var bodyTextAlignment: BodyTextAlignment = BodyTextAlignment.Center

    /**
     * Shows the dialog tagged with its class's simple name, and launchWhenResumed holds the call
     * until the activity is resumed. If the activity reference is gone or is not a
     * FragmentActivity, nothing is shown.
     */
    fun showDialog() {
        val show: (FragmentManager) -> Unit = { fragmentManager ->
            try {
                this.show(fragmentManager, this::class.java.simpleName)
            } catch (ex: Throwable) {
                // ignore
            }
        }
        val activity = activityRef?.get()
        if (activity is FragmentActivity) {
            activity.lifecycleScope.launchWhenResumed { show(activity.supportFragmentManager) }
        }
    }

    /**
     * Goes through the Dialog, whose cancel listener set in onCreateView then calls dismiss().
     */
    override fun cancel() {
        dialog?.cancel()
    }

    override fun dismiss() {
        dialog?.dismiss()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments Bundle or missing key falls back to the same defaults the fields
        // start with.
        bannerId = arguments?.getInt("bannerId", R.drawable.general_popup_image)
            ?: R.drawable.general_popup_image
        bannerUrl = arguments?.getString("bannerUrl")
        adaptiveIcon = arguments?.getBoolean("adaptiveIcon", false) ?: false
        title = arguments?.getString("title", "") ?: ""
        message = arguments?.getString("message", "") ?: ""
        linkText = arguments?.getString("linkText", "") ?: ""
        linkUrl = arguments?.getString("linkUrl", "") ?: ""
        okButtonText = arguments?.getString("okButtonText", "") ?: ""
        cancelButtonText = arguments?.getString("cancelButtonText", "") ?: ""
        showCloseButton = arguments?.getBoolean("showCloseButton", false) ?: false

        val themeTypeInt = arguments?.getInt("themeType", ThemeType.NONE.value) ?: ThemeType.NONE.value
        // An absent key yields NONE, but a stored int that matches no ThemeType makes find return
        // null, so SIMPLE is used.
        themeType = ThemeType.values().find { it.value == themeTypeInt } ?: ThemeType.SIMPLE

        val templateTypeInt = arguments?.getInt("templateType", TemplateType.COMMON.value) ?: TemplateType.COMMON.value
        templateType = TemplateType.values().find { it.value == templateTypeInt } ?: TemplateType.COMMON
        cancelOnTouchOutside = arguments?.getBoolean("cancelOnTouchOutside", true) ?: true
        cancelable = arguments?.getBoolean("cancelable", true) ?: true

        hasOkClickListener = arguments?.getBoolean("hasOkClickListener", false) ?: false
        // A missing key or a value of another type makes the as? cast give null, so Center is
        // used.
        bodyTextAlignment = arguments?.getSerializable("bodyTextAlignment") as? BodyTextAlignment ?: BodyTextAlignment.Center
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment is not attached to a context.
        val context = context ?: return null
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Forwards the dialog's dismiss event to the listener given to setOnDismissListener, if
        // any.
        dialog?.setOnDismissListener { dismissListener?.onDismiss(it) }
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        // A back press or outside tap cancels the Dialog; routing that to dismiss() also removes
        // the fragment rather than only closing the window.
        dialog?.setOnCancelListener { dismiss() }
        dialog?.setCancelable(cancelable)

        // The Compose path gets every option and both listeners; the layouts below use only the
        // fields they show.
        return if (isComposeEnabled(context)) {
            getPopupDialogComposeView(
                context = context,
                popupDialog = this,
                templateType = templateType,
                bannerId = bannerId,
                bannerUrl = bannerUrl,
                adaptiveIcon = adaptiveIcon,
                title = title,
                message = message,
                linkText = linkText,
                linkUrl = linkUrl,
                okButtonText = okButtonText,
                cancelButtonText = cancelButtonText,
                showCloseButton = showCloseButton,
                okClickListener = okClickListener,
                cancelClickListener = cancelClickListener,
                themeType = themeType.toThemeTypeInternal(),
                bodyTextAlignment = bodyTextAlignment
            )
        } else {
            // Captured once, so the click handlers use the listener present when the view was
            // created.
            val listener = okClickListener
            // Only a theme that maps to DARK gets the dark colours; any other uses the simple
            // palette.
            val isDarkTheme = themeType.toThemeTypeInternal() == ThemeTypeInternal.DARK
            when (templateType) {
                TemplateType.ERROR -> {
                    PopupDialogErrorBinding.inflate(layoutInflater).apply {
                        image.setImageResource(bannerId)
                        dialogMessage.text = message
                        button.text = okButtonText
                        // The OK listener receives the clicked button's view id as its which
                        // argument, not a DialogInterface button constant.
                        button.setOnClickListener { view -> listener?.onClick(this@PopupDialog, view.id) }
                    }.root
                }
                // Among the inflated layouts, only MESSAGE_ONLY applies bodyTextAlignment and the
                // theme colours.
                TemplateType.MESSAGE_ONLY -> {
                    PopupMessageOnlyBinding.inflate(layoutInflater).apply {
                        messageBody.text = message
                        messageBody.textAlignment = when (bodyTextAlignment) {
                            BodyTextAlignment.Start -> View.TEXT_ALIGNMENT_VIEW_START
                            BodyTextAlignment.Center -> View.TEXT_ALIGNMENT_CENTER
                        }

                        okButton.text = okButtonText

                        messageBodyContainer.setBackgroundColor(
                            if (isDarkTheme) resources.getColor(R.color.popup_background_dark)
                            else resources.getColor(R.color.popup_background_simple)
                        )
                        messageBody.setTextColor(
                            if (isDarkTheme) messageBody.resources.getColor(R.color.white)
                            else messageBody.resources.getColor(R.color.popup_body_simple)
                        )

                        popupDivider.setBackgroundColor(
                            if (isDarkTheme) resources.getColor(R.color.popup_divider_dark)
                            else resources.getColor(R.color.popup_divider_simple)
                        )

                        okButton.setTextColor(
                            if (isDarkTheme) okButton.resources.getColor(R.color.popup_ok_btn_text_dark)
                            else okButton.resources.getColor(R.color.popup_ok_btn_text_simple)
                        )
                        okButton.backgroundTintList = ColorStateList.valueOf(
                            if (isDarkTheme) okButton.resources.getColor(R.color.popup_ok_btn_dark)
                            else okButton.resources.getColor(R.color.popup_ok_btn_simple)
                        )

                        okButton.setOnClickListener { view -> listener?.onClick(this@PopupDialog, view.id) }
                    }.root
                }
                else -> {
                    // Any template other than ERROR and MESSAGE_ONLY, including COMMON, uses the
                    // layout with a title.
                    PopupDialogBinding.inflate(layoutInflater).apply {
                        dialogTitle.text = title
                        dialogMessage.text = message
                        button.text = okButtonText
                        button.setOnClickListener { view -> listener?.onClick(this@PopupDialog, view.id) }
                    }.root
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // closes dialog if no click callback is assigned
        if (hasOkClickListener && okClickListener == null) {
            // hasOkClickListener comes from the arguments while okClickListener is set only by
            // build, so the two disagree when the fragment is rebuilt from its arguments and the
            // button would otherwise do nothing.
            dismiss()
        }
    }

    /**
     * Not stored in the arguments, so like the OK listener it is lost if the fragment is
     * recreated.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = onDismissListener
    }

    companion object

    /**
     * Collects options through its properties and setOkButton, then build() turns them into a
     * configured PopupDialog.
     */
    class Builder(activity: Activity) {

        var bannerId = R.drawable.general_popup_image
        var bannerUrl: String? = null
        var adaptiveIcon: Boolean = false
        var title: String = ""
        var message: String = ""

        private var okButtonText: String = ""

        var themeType: ThemeType? = null
        var templateType: TemplateType = TemplateType.COMMON
        var bodyTextAlignment: BodyTextAlignment = BodyTextAlignment.Center
        var cancelOnTouchOutside = true

        private val activityRef: WeakReference<Activity> = WeakReference(activity)
        /**
         * Application context, used only to resolve the string resource in setOkButton.
         */
        val context = activity.applicationContext
        /**
         * Always true and not settable, so dialogs built here are always cancelable.
         */
        private val cancelable = true
        /**
         * Defaults to true here, while a fragment whose arguments lack the key uses false.
         */
        var showCloseButton: Boolean = true
        private var okClickListener: DialogInterface.OnClickListener? = null

        /**
         * Both overloads replace any earlier text and listener; a null listener leaves the OK
         * button with no click action.
         */
        fun setOkButton(@StringRes text: Int, listener: DialogInterface.OnClickListener?) {
            this.okButtonText = context.resources.getString(text)
            this.okClickListener = listener
        }

        fun setOkButton(text: String, listener: DialogInterface.OnClickListener?) {
            this.okButtonText = text
            this.okClickListener = listener
        }

        fun build(): PopupDialog {
            val themeType = themeType ?: ThemeType.PANDA

            // May be null if the activity was collected; the dialog then gets an empty reference
            // and showDialog shows nothing.
            val activity = activityRef.get()
            val args = Bundle().apply {
                putInt("bannerId", bannerId)
                putString("bannerUrl", bannerUrl)
                putBoolean("adaptiveIcon", adaptiveIcon)
                putString("title", title)
                putString("message", message)
                putString("linkText", "")
                putString("linkUrl", "")

                putString("okButtonText", okButtonText)
                putString("cancelButtonText", "")
                putBoolean("showCloseButton", showCloseButton)

                // Records only whether a listener existed; the listener object itself is attached
                // below.
                putBoolean("hasOkClickListener", okClickListener != null)
                putBoolean("hasCancelClickListener", false)

                putInt("themeType", themeType.value)
                putInt("templateType", templateType.value)
                putBoolean("cancelOnTouchOutside", cancelOnTouchOutside)
                putBoolean("cancelable", cancelable)
                putSerializable("bodyTextAlignment", bodyTextAlignment)
            }
            // The listener and activity go on the instance because the Bundle does not carry them;
            // arguments are set here, before showDialog adds the fragment.
            return PopupDialog().apply {
                activityRef = WeakReference(activity)
                okClickListener = this@Builder.okClickListener
                cancelClickListener = null
                arguments = args
            }
        }
    }
}
