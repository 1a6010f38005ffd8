/*
 * Holds one mission's data in final fields set once by the constructor. The Date field keeps the
 * caller's object, so later changes to that Date show through this item.
 */
package com.valvilio.gap.ads.mission_core.dto;

import androidx.annotation.NonNull;

import java.util.Date;

public final class MissionItem {

    public final String missionKey;


    public final String title;


    public final String description;


    public final String imageUrl;


    public final DisplayType displayType;

    public final int points;

    public final int maxCount;


    public final Date achievedDate;

    /**
     * No argument is checked, so null strings, a null display type or a null date are stored as
     * given.
     */
    public MissionItem(
            String missionKey,
            String title,
            String description,
            String imageUrl,
            DisplayType displayType,
            int points, int maxCount, Date achievedDate) {
        this.missionKey = missionKey;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.displayType = displayType;
        this.points = points;
        this.maxCount = maxCount;
        this.achievedDate = achievedDate;
    }

}
