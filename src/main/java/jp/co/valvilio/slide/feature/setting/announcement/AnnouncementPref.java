/*
 * Persists announcement bookkeeping in a private SharedPreferences file, reached through a lazily
 * created singleton. The checked, remained and current id lists are stored as JSON arrays and read
 * back with Gson, defaulting to an empty list. Timestamps are plain strings that default to empty.
 * The add methods read the stored list, append to it and write it back, while
 * setCurrentAnnouncement replaces its list outright.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.slide.SlideApp;


public class AnnouncementPref {

    public static final Type integerListType = (new TypeToken<ArrayList<Integer>>() {
    }).getType();
    public static AnnouncementPref instance = null;

    public final SharedPreferences preferences;

    public AnnouncementPref(SlideApp app) {
        preferences = app.getSharedPreferences("jp.co.valvilio.slide.announcements", Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously and returns only once the value is stored, unlike the apply call
     * in setIsAnnouncementRecordUpToDate.
     */
    public static void putPreference(String key, String value) {
        AnnouncementPref.getInstance().preferences.edit().putString(key, value).commit();
    }

    /**
     * Builds the instance on first use from the application singleton, so SlideApp.instance must
     * be set before any static method here runs.
     */
    public static AnnouncementPref getInstance() {
        if(instance == null) {
            instance = new AnnouncementPref(SlideApp.instance);
        }

        return instance;
    }

    public static ArrayList<Integer> getCheckedAnnouncementList() {
        String jsonString = getInstance().preferences.getString("checkedAnnouncements", "[]");
        return new Gson().fromJson(jsonString, integerListType);
    }

    public static List<Integer> getCurrentAnnouncementList() {
        String jsonString= getInstance().preferences.getString("currentAnnouncements", "[]");
        return new Gson().fromJson(jsonString, integerListType);
    }


    /**
     * An empty string means no update request has been recorded yet; AnnouncementUpdateListener
     * treats that as a first run.
     */
    public static String getFirstTimeToRequestUpdate() {
        return getInstance().preferences.getString("firstUpdateTimestamp", "");
    }

    public static String getLastFetchTime() {
        return getInstance().preferences.getString("fetchTimestamp", "");
    }

    public static String getLastUpdateTime() {
        return getInstance().preferences.getString("updateTimestamp", "");
    }

    public static ArrayList<Integer> getRemainedAnnouncementList() {
        String jsonString = getInstance().preferences.getString("remainedAnnouncements", "[]");
        return new Gson().fromJson(jsonString, integerListType);
    }

    /**
     * Appends without removing duplicates: a stored [3] plus ids 3 and 5 becomes [3,3,5]. With no
     * arguments, the list is rewritten unchanged.
     */
    public static void addCheckedAnnouncements(AnnouncementHelper.Announcement... announcements) {
        ArrayList<Integer> list = getCheckedAnnouncementList();
        for (AnnouncementHelper.Announcement announcement : announcements) {
            list.add(announcement.getId());
        }
        putPreference("checkedAnnouncements", new Gson().toJson(list, integerListType));
    }

    public static void addRemainedAnnouncements(AnnouncementHelper.Announcement... announcements) {
        ArrayList<Integer> list = getRemainedAnnouncementList();
        for (AnnouncementHelper.Announcement announcement : announcements) {
            list.add(announcement.getId());
        }
        putPreference("remainedAnnouncements", new Gson().toJson(list, integerListType));
    }

    /**
     * Overwrites the stored list with exactly the given ids, in order; an empty list stores [].
     */
    public static void setCurrentAnnouncement(List<AnnouncementHelper.Announcement> announcementList) {
        ArrayList<Integer> read = new ArrayList<>();
        for (AnnouncementHelper.Announcement announcement : announcementList) {
            read.add(announcement.getId());
        }
        putPreference("currentAnnouncements", new Gson().toJson(read, integerListType));
    }

    public static void setIsAnnouncementRecordUpToDate(boolean value) {
        getInstance().preferences.edit().putBoolean("recordUpToDate", value).apply();
    }

    public static void setupFirstUpdateRequestTimestamp(String time) {
        putPreference("firstUpdateTimestamp", time);
    }
}
