package com.valvilio.gap.ads.mission_core.dto;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * Final fields are assigned once with no checks, so points and maxCount may hold any int.
 */
public final class MissionItem {
    @NonNull
    public final String missionKey;

    @NonNull
    public final String title;

    @NonNull
    public final String description;

    @NonNull
    public final String imageUrl;

    @NonNull
    public final DisplayType displayType;

    public final int points;

    public final int maxCount;

    @NonNull
    public final Date achievedDate;

    public MissionItem(
            @NonNull String missionKey,
            @NonNull String title,
            @NonNull String description,
            @NonNull String imageUrl,
            @NonNull DisplayType displayType,
            int points, int maxCount, @NonNull Date achievedDate) {
        this.missionKey = missionKey;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.displayType = displayType;
        this.points = points;
        this.maxCount = maxCount;
        // The Date is stored without copying, so later changes to the caller's Date show here.
        this.achievedDate = achievedDate;
    }

}
