/*
 * Persists announcement records in a private SharedPreferences file reached through a lazily
 * created static instance bound to App.getApp(). Timestamps are stored as strings, and three lists
 * of announcement ids (checked, remained, current) are stored as JSON arrays of integers. The add
 * methods read the stored list, append the ids and write the whole list back.
 * setCurrentAnnouncement replaces the current list instead.
 */
package jp.co.valvilio.slide.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.slide.App;
import jp.co.valvilio.slide.common.util.AnnouncementHelper;

public class AnnouncementPref {
    /**
     * Gson needs this TypeToken to turn JSON arrays back into ArrayList<Integer>, because the
     * element type is erased at runtime.
     */
    public static final Type integerListType = new TypeToken<ArrayList<Integer>>(){}.getType();

    public static AnnouncementPref instance = null;

    public final SharedPreferences prefs;
    public AnnouncementPref(Application app) {
        prefs = app.getSharedPreferences("jp.co.valvilio.slide.announcements", Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance from App.getApp(); later calls return that same object.
     */
    public static AnnouncementPref getInstance() {
        if (instance == null) {
            instance = new AnnouncementPref(App.getApp());
        }
        return instance;
    }

    /**
     * commit() writes synchronously and blocks until the write finishes, unlike the apply() in
     * setIsAnnouncementRecordUpToDate.
     */
    public static void saveString(String key, String value) {
        getInstance().prefs
            .edit()
            .putString(key, value)
            .commit();
    }

    public static void setupFirstUpdateRequestTimestamp(String timestamp) {
        saveString("firstUpdateTimestamp", timestamp);
    }

    public static String getFirstTimeToRequestUpdate() {
        // Returns an empty string when no timestamp is stored; getLastFetchTime and
        // getLastUpdateTime behave the same way.
        return getInstance().prefs.getString("firstUpdateTimestamp", "");
    }

    public static void setIsAnnouncementRecordUpToDate(boolean isUpdated) {
        getInstance().prefs.edit()
            .putBoolean("recordUpToDate", isUpdated)
            .apply();
    }

    public static String getLastFetchTime() {
        return getInstance().prefs.getString("fetchTimestamp", "");
    }

    public static String getLastUpdateTime() {
        return getInstance().prefs.getString("updateTimestamp", "");
    }

    public static ArrayList<Integer> getCheckedAnnouncementList() {
       String checkedAnnouncements = getInstance().prefs.getString("checkedAnnouncements", "[]");
       // A missing key yields an empty list through the "[]" default; each call returns a new
       // list, so changes to it are lost unless written back.
       return new Gson().fromJson(checkedAnnouncements, integerListType);
    }

    /**
     * add announcement to checked announcements list and store it into the sharePrefs;
     * @param announcement
     */
    public static void addCheckedAnnouncements(AnnouncementHelper.Announcement... announcement) {
        // Duplicates are not filtered: if the stored list is [3] and announcement 3 is added, [3,
        // 3] is saved.
        ArrayList<Integer> checkedList = getCheckedAnnouncementList();
        for (AnnouncementHelper.Announcement item : announcement) {
            checkedList.add(item.getId());
        }
        saveString("checkedAnnouncements", new Gson().toJson(checkedList, integerListType));
    }

    public static ArrayList<Integer> getRemainedAnnouncementList() {
        String remainedAnnouncements = getInstance().prefs.getString("remainedAnnouncements", "[]");
        return new Gson().fromJson(remainedAnnouncements, integerListType);
    }

    public static void addRemainedAnnouncements(AnnouncementHelper.Announcement... announcement) {
        // Same read, append and write pattern as addCheckedAnnouncements, with the same treatment
        // of duplicate ids.
        ArrayList<Integer> remainedList = getRemainedAnnouncementList();
        for (AnnouncementHelper.Announcement item : announcement) {
            remainedList.add(item.getId());
        }
        saveString("remainedAnnouncements", new Gson().toJson(remainedList, integerListType));
    }

    public static List<Integer> getCurrentAnnouncementList() {
        String currentAnnouncementList = getInstance().prefs.getString("currentAnnouncements", "[]");
        return new Gson().fromJson(currentAnnouncementList, integerListType);
    }

    /**
     * Replaces the stored list rather than appending to it; an empty list stores [].
     */
    public static void setCurrentAnnouncement(List<AnnouncementHelper.Announcement> announcements) {
       List<Integer> ids = new ArrayList<>();
       for (AnnouncementHelper.Announcement item : announcements) {
           ids.add(item.getId());
       }
       saveString("currentAnnouncements", new Gson().toJson(ids, integerListType));
    }
}
