/*
 * Shows a configurable popup as a DialogFragment whose body is a Compose view picked by template
 * type. Callers fill a Builder, whose build() reads the theme from AppPref unless ignoreTheme is
 * set and hands every value to newInstance. newInstance writes the plain values into the arguments
 * Bundle and puts the activity reference and click listeners straight on the instance. onCreate
 * reads the Bundle back into fields, onCreateView wires the platform dialog's cancel, dismiss and
 * key behavior and builds the content, and each button runs its listener and then dismisses.
 * Listeners live only in memory, so onViewCreated closes a recreated popup that lost its OK
 * listener.
 */
package jp.co.valvilio.slide.common.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.view.ErrorPopupDialogView
import jp.co.valvilio.slide.common.ui.view.LockScreenPopupDialogView
import jp.co.valvilio.slide.common.ui.view.MessageOnlyPopup
import jp.co.valvilio.slide.common.ui.view.PopupDialogView
import jp.co.valvilio.slide.common.ui.view.PopupTemplate1
import jp.co.valvilio.slide.common.ui.view.PopupTemplate2
import jp.co.valvilio.slide.common.ui.view.PopupTemplate3
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.setting.theme.ui.PopupColors
import timber.log.Timber

/**
 * Hilt injects themeRepository through the generated base class. Implementing DialogInterface lets
 * the popup itself be passed as the dialog argument to the click listeners.
 */
@AndroidEntryPoint
class PopupDialog : Hilt_PopupDialog(), DialogInterface {
    /**
     * Held only in memory; called from the platform dialog's dismiss listener set in onCreateView,
     * right after the popup has been dismissed.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    @Inject
    lateinit var themeRepository: ThemeRepository

    /**
     * These defaults match the fallbacks onCreate uses when a key is missing from the arguments.
     */
    private var bannerId: Int = R.drawable.general_popup_image
    private var bannerUrl: String? = null
    private var adaptiveIcon: Boolean = false
    private var title: String = ""
    private var message: String = ""
    private var linkText: String = ""
    private var linkUrl: String = ""
    private var okButtonText: String = ""
    private var cancelButtonText: String = ""
    private var showCloseButton: Boolean = false

    /**
     * NONE comes from Builder.ignoreTheme; for the COMMON template every other value is replaced
     * by the repository's live theme.
     */
    private var themeType: ThemeType = ThemeType.NONE
    private var templateType: TemplateType = TemplateType.COMMON

    private var cancelOnTouchOutside: Boolean = true
    private var cancelable: Boolean = true

    /**
     * Weak so the popup does not keep the activity alive; show() does nothing if the activity has
     * been collected or is not a FragmentActivity.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Read from the arguments, so it survives recreation while okClickListener does not;
     * onViewCreated compares the two.
     */
    private var hasOkClickListener: Boolean = false
    private var okClickListener: DialogInterface.OnClickListener? = null
    private var cancelClickListener: DialogInterface.OnClickListener? = null

    fun show() {
        val show: (FragmentManager) -> Unit = {
            try {
                // The tag is the class's simple name, so every popup shares the same tag.
                this.show(it, this::class.java.simpleName)
            } catch (e: Throwable) {
                // Any throwable from the transaction is logged at debug level and dropped, so the
                // caller gets no sign that nothing was shown.
                Timber.d(e)
            }
        }

        (activityRef?.get() as? FragmentActivity)?.let { activity ->
            activity.lifecycleScope.launchWhenResumed {
                // Runs only once the activity's lifecycle reaches RESUMED; if the activity is
                // destroyed before that, the popup is never shown.
                show(activity.supportFragmentManager)
            }
        }
    }

    override fun cancel() {
        // Goes to the platform dialog, whose cancel listener from onCreateView then dismisses the
        // fragment; does nothing before the dialog exists.
        dialog?.cancel()
    }

    override fun dismiss() {
        // Closes the platform dialog first, then super.dismiss() removes the fragment itself.
        dialog?.dismiss()
        super.dismiss()
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        // Replaces any earlier listener; it is not kept in the arguments, so a recreated popup has
        // none.
        dismissListener = onDismissListener
    }

    private var keyListener: DialogInterface.OnKeyListener? = null

    /**
     * Kept only in memory like the dismiss listener; handed to the window when the view is built,
     * so it sees the keys (back) of a popup that is not cancelable.
     */
    fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener) {
        keyListener = onKeyListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field keeps its default.
        arguments?.let { args ->
            bannerId = args.getInt("bannerId", R.drawable.general_popup_image)
            bannerUrl = args.getString("bannerUrl")
            adaptiveIcon = args.getBoolean("adaptiveIcon", false)
            // The elvis keeps the field non-null even if the key was stored with a null value.
            title = args.getString("title", "") ?: ""
            message = args.getString("message", "") ?: ""
            linkText = args.getString("linkText", "") ?: ""
            linkUrl = args.getString("linkUrl", "") ?: ""
            okButtonText = args.getString("okButtonText", "") ?: ""
            cancelButtonText = args.getString("cancelButtonText", "") ?: ""
            showCloseButton = args.getBoolean("showCloseButton", false)

            // Builder and newInstance always write this key, so the NONE fallback only applies to
            // arguments built elsewhere.
            themeType = ThemeType.fromValue(args.getInt("themeType", ThemeType.NONE.value))
            // A stored value that matches no entry falls back to COMMON rather than failing.
            templateType = TemplateType.values().firstOrNull { it.value == args.getInt("templateType", TemplateType.COMMON.value) } ?: TemplateType.COMMON

            cancelOnTouchOutside = args.getBoolean("cancelOnTouchOutside", true)
            cancelable = args.getBoolean("cancelable", true)

            hasOkClickListener = args.getBoolean("hasOkClickListener", false)
        }
    }

    /**
     * Returns no view when the fragment is not attached to a context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (context ?: return null).let { context ->
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Any platform dismissal (button, outside touch, back) also removes the fragment
            // before the caller's listener sees it.
            dialog?.setOnDismissListener {
                dismiss()
                dismissListener?.onDismiss(it)
            }
            dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
            dialog?.setOnCancelListener {
                dismiss()
            }
            dialog?.setCancelable(cancelable)
            // Only applied if setOnKeyListener was called before the view is built.
            keyListener?.let { dialog?.setOnKeyListener(it) }
            return ComposeView(context).apply {
                setContent {
                    // Collected with the lifecycle, so the COMMON template recomposes if the
                    // user's theme changes while the popup is open.
                    val currentTheme by themeRepository.userSelectedThemeFlow.collectAsStateWithLifecycle()

                    // The listener always receives 0 as the button index and runs before the popup
                    // closes.
                    val okButtonListener = {
                        okClickListener?.onClick(this@PopupDialog, 0)
                        dismiss()
                    }

                    val cancelButtonListener = {
                        cancelClickListener?.onClick(this@PopupDialog, 0)
                        dismiss()
                    }

                    // Closing does not call the cancel listener; only dismissListener hears about
                    // it.
                    val closeButtonListener = {
                        dismiss()
                    }

                    // Any template type without a branch here renders nothing inside the
                    // transparent window.
                    when (templateType) {
                        TemplateType.COMMON -> {
                            // Only this template uses the live repository theme; the others below
                            // use the theme fixed at build time.
                            PopupDialogView(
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
                                okButtonListener = okButtonListener,
                                cancelButtonListener = cancelButtonListener,
                                closeButtonListener = closeButtonListener,
                                themeType = if (themeType == ThemeType.NONE) themeType else currentTheme,
                            )
                        }

                        TemplateType.EXPLANATION_TEMPLATE_1 -> {
                            // This template has no banner, link or cancel button; the other fields
                            // are ignored.
                            PopupTemplate1(
                                title = title,
                                message = message,
                                okButtonText = okButtonText,
                                showCloseButton = showCloseButton,
                                okButtonListener = okButtonListener,
                                closeButtonListener = closeButtonListener,
                            )
                        }

                        TemplateType.EXPLANATION_TEMPLATE_2 -> {
                            // No close button here, so only OK, back or an outside touch (when
                            // allowed) closes it.
                            PopupTemplate2(
                                bannerId = bannerId,
                                message = message,
                                okButtonText = okButtonText,
                                okButtonListener = okButtonListener,
                            )
                        }

                        TemplateType.COUPON_EXPLANATION_1 -> {
                            PopupTemplate3(
                                message = message,
                                okButtonText = okButtonText,
                                okButtonListener = okButtonListener,
                                themeType = themeType,
                            )
                        }

                        TemplateType.COUPON_EXPLANATION_2 -> {
                            PopupTemplate3(
                                message = message,
                                okButtonText = okButtonText,
                                okButtonListener = okButtonListener,
                                explanationImageColor = if (themeType == ThemeType.DARK) {
                                    // DARK picks the dark image color; every other theme, NONE
                                    // included, picks the light one.
                                    PopupColors.couponExplanationDark
                                } else {
                                    PopupColors.couponExplanation
                                },
                                themeType = themeType,
                            )
                        }

                        // The templates below have their own composables in view/; each takes
                        // the Builder's fields that its callers set.
                        TemplateType.ERROR -> {
                            // Arguments are positional, so their order must match the composable's
                            // parameter order.
                            ErrorPopupDialogView(bannerId, message, okButtonText, okButtonListener)
                        }

                        TemplateType.LOCK_SCREEN_SNOOZE -> {
                            LockScreenPopupDialogView(title, message, okButtonText, showCloseButton, okButtonListener, closeButtonListener)
                        }

                        TemplateType.MESSAGE_ONLY -> {
                            MessageOnlyPopup(themeType = themeType, message = message, buttonText = okButtonText, onClick = okButtonListener)
                        }

                        TemplateType.COUPON_EXPLANATION -> {
                            // Uses the cancel text and cancel listener, so callers must set
                            // cancelButtonText and cancelClickListener directly; Builder has no
                            // setter for them.
                            MessageOnlyPopup(themeType = themeType, message = message, buttonText = cancelButtonText, onClick = cancelButtonListener)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is not kept in the arguments, so a recreated popup without it is closed.
        if (hasOkClickListener && okClickListener == null) {
            // Only the OK listener is checked; a lost cancel listener leaves the popup open with a
            // button that just dismisses.
            dismiss()
        }
    }

    /**
     * How MessageOnlyPopup aligns its body text.
     */
    enum class BodyTextAlignment { Left, Center }

    /**
     * Keeps the activity weakly and uses the application context for strings and preferences, so
     * the builder does not hold the activity alive.
     */
    class Builder(activity: Activity) {
        /**
         * The builder's banner default differs from the fragment's fallback, which only applies
         * when the key is missing.
         */
        var bannerId: Int = R.drawable.pre_permission_of_geo
        var bannerUrl: String? = null
        var adaptiveIcon: Boolean = false
        var title: String = ""
        var message: String = ""
        var linkText: String = ""
        var linkUrl: String = ""
        var okButtonText: String = ""
        var cancelButtonText: String = ""
        var okClickListener: DialogInterface.OnClickListener? = null
        var cancelClickListener: DialogInterface.OnClickListener? = null
        /**
         * When true the stored themeMode is skipped and the popup gets NONE.
         */
        var ignoreTheme: Boolean = false
        private val activityRef: WeakReference<Activity> = WeakReference(activity)
        private val context: Context = activity.applicationContext
        var templateType: TemplateType = TemplateType.COMMON
        var cancelOnTouchOutside: Boolean = true
        /**
         * Defaults to true here, while the fragment falls back to false only when the key is
         * absent.
         */
        var showCloseButton: Boolean = true
        var cancelable: Boolean = true

        fun build(): PopupDialog {
            val themeType = if (ignoreTheme) {
                ThemeType.NONE
            } else {
                // Read at build time, so a theme change afterwards affects only the COMMON
                // template via the repository.
                ThemeType.fromValue(AppPref(context).themeMode)
            }
            // The activity may already be collected, giving null; the popup then builds but show()
            // does nothing.
            return newInstance(
                activityRef.get(),
                bannerId,
                bannerUrl,
                adaptiveIcon,
                title,
                message,
                linkText,
                linkUrl,
                okButtonText,
                cancelButtonText,
                showCloseButton,
                okClickListener,
                cancelClickListener,
                themeType,
                templateType,
                cancelOnTouchOutside,
                cancelable,
            )
        }

        fun setMessage(resId: Int) {
            // Resolved immediately, so later resource changes do not update the stored text.
            message = context.resources.getString(resId)
        }

        // The public message/title properties already have a setMessage(String)/setTitle(String) on the JVM.
        @JvmName("setMessageText")
        fun setMessage(message: String) {
            this.message = message
        }

        fun setPositiveButton(resId: Int, listener: DialogInterface.OnClickListener?) {
            // Sets text and listener together; a null listener leaves hasOkClickListener false, so
            // recreation will not close the popup.
            okButtonText = context.resources.getString(resId)
            okClickListener = listener
        }

        fun setTitle(resId: Int) {
            title = context.resources.getString(resId)
        }

        @JvmName("setTitleText")
        fun setTitle(title: String) {
            this.title = title
        }
    }

    companion object {
        fun newInstance(
            activity: Activity?,
            bannerId: Int,
            bannerUrl: String?,
            adaptiveIcon: Boolean,
            title: String,
            message: String,
            linkText: String,
            linkUrl: String,
            okButtonText: String,
            cancelButtonText: String,
            showCloseButton: Boolean,
            okClickListener: DialogInterface.OnClickListener?,
            cancelClickListener: DialogInterface.OnClickListener?,
            themeType: ThemeType,
            templateType: TemplateType,
            cancelOnTouchOutside: Boolean,
            cancelable: Boolean,
        ): PopupDialog {
            // Only plain values go into the Bundle so they survive fragment recreation; listeners
            // and the activity cannot.
            val bundle = Bundle()
            bundle.putInt("bannerId", bannerId)
            bundle.putString("bannerUrl", bannerUrl)
            bundle.putBoolean("adaptiveIcon", adaptiveIcon)
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putString("linkText", linkText)
            bundle.putString("linkUrl", linkUrl)
            bundle.putString("okButtonText", okButtonText)
            bundle.putString("cancelButtonText", cancelButtonText)
            bundle.putBoolean("showCloseButton", showCloseButton)
            // Recording only presence lets onViewCreated tell a lost listener from one that was
            // never set.
            bundle.putBoolean("hasOkClickListener", okClickListener != null)
            bundle.putBoolean("hasCancelClickListener", cancelClickListener != null)
            bundle.putInt("themeType", themeType.value)
            bundle.putInt("templateType", templateType.value)
            bundle.putBoolean("cancelOnTouchOutside", cancelOnTouchOutside)
            bundle.putBoolean("cancelable", cancelable)
            val dialog = PopupDialog()
            // Set on the instance only; after recreation activityRef is null and show() does
            // nothing.
            dialog.activityRef = WeakReference<Activity>(activity)
            dialog.okClickListener = okClickListener
            dialog.cancelClickListener = cancelClickListener
            dialog.arguments = bundle
            return dialog
        }
    }
}
