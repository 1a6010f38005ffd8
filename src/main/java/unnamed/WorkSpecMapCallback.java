/*
 * Function1 that hands a HashMap to WorkSpecDao_Impl.B for kind 0, or to WorkSpecDao_Impl.A for
 * other kinds, and returns Unit. The cast throws ClassCastException if the argument is not a
 * HashMap.
 */
package unnamed;

import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecMapCallback implements Function1 {
    public final WorkSpecDao_Impl dao;
    public final int kind;

    public WorkSpecMapCallback(WorkSpecDao_Impl workSpecDao_Impl, int kind) {
        this.kind = kind;
        this.dao = workSpecDao_Impl;
    }

    @Override
    public final Object invoke(Object map) {
        switch (this.kind) {
            case 0:
                this.dao.B((HashMap) map);
                return Unit.INSTANCE;
            default:
                this.dao.A((HashMap) map);
                return Unit.INSTANCE;
        }
    }
}
