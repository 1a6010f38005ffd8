/*
 * Wraps PopupDialogView in a composable function object: the constructor captures fourteen values
 * and invoke passes each one, by name and unchanged, to PopupDialogView, so an instance can go
 * wherever a @Composable () -> Unit is expected.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.runtime.Composable

import jp.co.valvilio.slide.common.type.ThemeType

/**
 * Callers building this positionally must follow this parameter order, which differs from
 * PopupDialogContent's; the named-argument call in invoke makes the order irrelevant inside.
 */
internal class PopupDialogViewUpdate(
    private val imageResId: Int,
    private val title: String,
    private val showClose: Boolean,
    private val message: String,
    private val imageUrl: String,
    private val secondaryButtonText: String,
    private val linkText: String,
    private val linkUrl: String,
    private val primaryButtonText: String,
    private val useLocalDrawable: Boolean,
    private val onClose: () -> Unit,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val themeType: ThemeType
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        PopupDialogView(
            imageResId = imageResId,
            title = title,
            showClose = showClose,
            message = message,
            imageUrl = imageUrl,
            secondaryButtonText = secondaryButtonText,
            linkText = linkText,
            linkUrl = linkUrl,
            primaryButtonText = primaryButtonText,
            useLocalDrawable = useLocalDrawable,
            onClose = onClose,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick,
            themeType = themeType
        )
    }
}
