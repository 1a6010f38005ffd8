/*
 * Action for a list entry: it looks up the item at the captured index, passes it to the selection
 * callback, and then sets the expanded state to false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectAndResetAction implements Function0 {
    public final Function1 onSelected;
    public final Function1 itemAt;
    public final int index;
    public final MutableState expandedState;

    public SelectAndResetAction(Function1 function1, Function1 function12, int i, MutableState mutableState) {
        this.onSelected = function1;
        this.itemAt = function12;
        this.index = i;
        this.expandedState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 function1 = this.onSelected;
        // itemAt maps the index to an item; with index 2 it receives Integer 2, and whatever it
        // returns goes to onSelected.
        Object objInvoke = this.itemAt.invoke(Integer.valueOf(this.index));
        Boolean bool = Boolean.FALSE;
        function1.invoke(objInvoke);
        // The state is cleared only after the callback, so onSelected still sees the previous
        // expanded value.
        this.expandedState.setValue(bool);
        return Unit.INSTANCE;
    }
}
