/*
 * Sorts unclaimed mission responses by their achieved-date strings as plain text, without parsing
 * them.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine;

import androidx.annotation.Nullable;

import com.valvilio.gap.ads.mission_core.api.model.UnclaimMissionItemResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders items by achieved date, newest first
public final class AchievedDateComparator implements Comparator {
    @Override
    public final int compare(@Nullable Object first, @Nullable Object second) {
        String secondDate = ((UnclaimMissionItemResponse)second).getAchievedDate();
        // A null date becomes the empty string, which sorts before any other string, so undated
        // items end up last in this reversed order.
        if (secondDate == null) {
            secondDate = "";
        }
        String firstDate = ((UnclaimMissionItemResponse)first).getAchievedDate();
        if (firstDate == null) {
            firstDate = "";
        }
        // Second is compared with first to reverse the usual order; strings "b" and "a" give a
        // negative result, placing "b" first.
        return ComparisonsKt.compareValues(secondDate, firstDate);
    }
}
