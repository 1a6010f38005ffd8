/*
 * Supplies a property delegate backed by a SavedStateHandle. When Kotlin asks for a delegate,
 * provideDelegate passes the handle, the saver, the initial-value factory, the owning object and
 * the property to one of two static factories in SavedStateHandleSaverKt. It then returns whatever
 * that factory creates.
 */
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.jvm.functions.Function0;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;

public final class SavedStateDelegateProvider implements PropertyDelegateProvider {
    // Selects which delegate factory provideDelegate uses
    public final int type;
    public final Function0 init;
    public final SavedStateHandle savedStateHandle;
    public final Saver saver;

    @Override // kotlin.properties.PropertyDelegateProvider
    public final Object provideDelegate(Object obj, KProperty kProperty) {
        switch (type) {
            case 0:
                // Type 0 uses c; any other value uses d.
                return SavedStateHandleSaverKt.c(savedStateHandle, saver, init, obj, kProperty);
            default:
                return SavedStateHandleSaverKt.d(savedStateHandle, saver, init, obj, kProperty);
        }
    }

    public SavedStateDelegateProvider(SavedStateHandle savedStateHandle, Saver saver, Function0 init, int type) {
        this.type = type;
        this.savedStateHandle = savedStateHandle;
        this.saver = saver;
        this.init = init;
    }
}
