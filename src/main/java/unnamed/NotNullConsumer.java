/*
 * Consumer that throws NullPointerException for a null argument and otherwise does nothing.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.function.Consumer;

public final class NotNullConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        Preconditions.checkNotNull(obj);
    }
}
