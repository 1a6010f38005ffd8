/*
 * Runnable that replaces a stored WorkManager WorkSpec with a new one while carrying over run
 * state from the old spec, then updates the work's tags through WorkTagDao. The new spec keeps the
 * old state, k, n, period count and schedule override, and its generation is the old one plus one.
 */
package unnamed;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkTagDao;
import androidx.work.impl.utils.EnqueueUtilsKt;

import java.util.List;
import java.util.Set;

public final class WorkSpecUpdateRunnable implements Runnable {
    public final WorkDatabase database;
    public final WorkSpec oldSpec;
    public final WorkSpec newSpec;
    public final List tags;
    public final String workId;
    public final Set tagSet;
    public final boolean keepEnqueued;

    public WorkSpecUpdateRunnable(WorkDatabase database, WorkSpec oldSpec, WorkSpec newSpec, List tags, String workId, Set tagSet, boolean keepEnqueued) {
        this.database = database;
        this.oldSpec = oldSpec;
        this.newSpec = newSpec;
        this.tags = tags;
        this.workId = workId;
        this.tagSet = tagSet;
        this.keepEnqueued = keepEnqueued;
    }

    @Override
    public final void run() {
        WorkDatabase database = this.database;
        WorkSpecDao specDao = database.workSpecDao();

        WorkTagDao tagDao = database.workTagDao();
        WorkSpec oldSpec = this.oldSpec;
        WorkInfo.State state = oldSpec.state;
        int oldK = oldSpec.k;
        long oldN = oldSpec.n;
        // Generation moves forward by exactly one, so an old spec at generation 2 yields 3.
        int generation = oldSpec.getGeneration() + 1;
        int periodCount = oldSpec.getPeriodCount();
        long nextScheduleTimeOverride = oldSpec.getNextScheduleTimeOverride();
        int nextScheduleTimeOverrideGeneration = oldSpec.getNextScheduleTimeOverrideGeneration();
        WorkSpec newSpec = this.newSpec;
        WorkSpec updatedSpec = WorkSpec.b(newSpec, null, state, null, null, oldK, oldN, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, 12835837);
        // Only when the new spec's override generation is exactly 1 does its override time replace
        // the copied one; the copied override generation then goes up by one, so 4 becomes 5.
        if (newSpec.getNextScheduleTimeOverrideGeneration() == 1) {
            updatedSpec.setNextScheduleTimeOverride(newSpec.getNextScheduleTimeOverride());
            updatedSpec.setNextScheduleTimeOverrideGeneration(updatedSpec.getNextScheduleTimeOverrideGeneration() + 1);
        }

        specDao.b(EnqueueUtilsKt.b(this.tags, updatedSpec));
        String workId = this.workId;
        // tagDao.a runs before tagDao.b for the same workId, and both run after the spec update.
        tagDao.a(workId);
        tagDao.b(workId, this.tagSet);
        // The last two calls run only when keepEnqueued is false.
        if (!this.keepEnqueued) {
            specDao.p(-1L, workId);
            database.w().a(workId);
        }

    }
}
