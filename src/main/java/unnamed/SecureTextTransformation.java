/*
 * Codepoint transformation for secure text input that passes each index and codepoint to one of
 * two masking functions, picked by mode, with a stored source object.
 */
package unnamed;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.runtime.State;

public final class SecureTextTransformation implements CodepointTransformation {

    public final int mode;

    /**
     * For mode 0 this must be a State; for any other mode it must be a SecureTextFieldController,
     * or transform throws ClassCastException.
     */
    public final Object source;

    public SecureTextTransformation(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final int transform(int codepointIndex, int codepoint) {
        // The source is cast on every call, so a source of the wrong type fails only when text is
        // first transformed, not at construction.
        switch(this.mode) {
            case 0:
                return BasicSecureTextFieldKt.a((State)this.source, codepointIndex, codepoint);
            default:
                return SecureTextFieldController.a((SecureTextFieldController)this.source, codepointIndex, codepoint);
        }
    }
}
