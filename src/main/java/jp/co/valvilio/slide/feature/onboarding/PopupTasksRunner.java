/*
 * Kotlin no-argument function that, when invoked, turns its stored list of popup tasks into an
 * array and passes it to the stored helper's runPopupFlow, then returns Unit.
 */
package jp.co.valvilio.slide.feature.onboarding;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupTasksRunner implements Function0 {
    public final HomePopUpsHelper helper;
    public final List tasks;

    public PopupTasksRunner(HomePopUpsHelper homePopUpsHelper, List list) {
        helper = homePopUpsHelper;
        tasks = list;
    }

    @Override
    public final Object invoke() {
        HomePopUpsHelper.Companion companion = HomePopUpsHelper.Companion;
        HomePopUpsHelper.PopupTask[] emptyArray = new HomePopUpsHelper.PopupTask[0];
        // Passing a zero-length array makes toArray allocate a new PopupTask array sized to the
        // list; an element of another type throws ArrayStoreException.
        HomePopUpsHelper.PopupTask[] taskArray = (HomePopUpsHelper.PopupTask[]) tasks.toArray(emptyArray);
        // runPopupFlow receives a separate copy of the array, not taskArray itself.
        HomePopUpsHelper.PopupTask[] taskCopy = Arrays.copyOf(taskArray, taskArray.length);
        helper.runPopupFlow(taskCopy);
        return Unit.INSTANCE;
    }
}
