/*
 * Suspends until the tracker's flow for this work spec first reports that constraints are not met,
 * then returns that state's reason; each state first passes through a logger lookup.
 */
@file:JvmName("ConstraintTrackingWorkerKt")

package androidx.work.impl.workers

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

private val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

public suspend fun WorkConstraintsTracker.awaitConstraintsNotMet(spec: WorkSpec): Int {
  return track(spec)
    .onEach {
      Logger.get()
    }
    .filterIsInstance<ConstraintsState.ConstraintsNotMet>()
    .first()
    .reason
}
