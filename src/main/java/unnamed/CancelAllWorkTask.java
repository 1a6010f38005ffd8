/*
 * Runnable that cancels WorkManager work by id, passing each id with the manager to
 * CancelWorkRunnable.a. Kind 0 walks every unfinished work spec and then stores the cancel-all
 * time; any other kind walks the list returned by the DAO's k and casts each element to String.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;
import androidx.work.impl.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class CancelAllWorkTask implements java.lang.Runnable {
    public final int kind;
    public final androidx.work.impl.WorkDatabase database;
    public final androidx.work.impl.WorkManagerImpl workManager;

    public CancelAllWorkTask(WorkDatabase db, WorkManagerImpl manager, int kind) {
        this.kind = kind;
        this.database = db;
        this.workManager = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WorkDatabase workDatabase = database;
                Iterator it = workDatabase.workSpecDao().getAllUnfinishedWork().iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    WorkManagerImpl workManagerImpl = workManager;
                    if (!hasNext) {
                        // The timestamp is written only after the iterator is drained, so an empty
                        // list still records it and a throwing cancel leaves it unwritten; the
                        // time comes from the configuration's clock.
                        new PreferenceUtils(workDatabase).setLastCancelAllTimeMillis(workManagerImpl.getConfiguration().getClock().currentTimeMillis());
                        return;
                    }
                    CancelWorkRunnable.a(workManagerImpl, (String) it.next());
                }
            default:
                ArrayList ids = database.workSpecDao().k();
                // Size is read once before the index loop, so the list is walked exactly as it
                // stood when fetched.
                int size = ids.size();
                int i = 0;
                while (i < size) {
                    Object id = ids.get(i);
                    i++;
                    CancelWorkRunnable.a(workManager, (String) id);
                }
                return;
        }
    }
}
