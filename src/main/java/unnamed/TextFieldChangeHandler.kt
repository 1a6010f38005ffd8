package unnamed

/**
 * `(TextFieldValue) -> Unit` handler: forwards the new value to onValueChange
 * and resets the saving flag. Both selector branches do the same.
 */
class TextFieldChangeHandler(
    val onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    val saving: androidx.compose.runtime.MutableState<Boolean>,
    val selector: Int,
) : Function1<androidx.compose.ui.text.input.TextFieldValue, Unit> {

    override fun invoke(newValue: androidx.compose.ui.text.input.TextFieldValue) {
        when (selector) {
            0 -> {
                onValueChange(newValue)
                // The flag is cleared only after onValueChange returns, so the flag is still set
                // while the callback runs.
                saving.value = false
            }
            else -> {
                onValueChange(newValue)
                saving.value = false
            }
        }
    }
}
