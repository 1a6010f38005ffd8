package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementHelper;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref;

import timber.log.Timber;

/**
 * Parses the announcement list that the index points to, marks and stores what is older than the
 * first request or a week old, and hands the rest to the listener (the onResponse case of
 * MultiEventDispatcher, on AnnouncementHelper's declared members).
 */
public final class AnnouncementIndexResponseListener implements Response.Listener<String> {
    public final int kind;
    public final AnnouncementHelper helper;
    public final Response.Listener listener;

    public AnnouncementIndexResponseListener(int kind, AnnouncementHelper helper, Response.Listener listener) {
        this.kind = kind;
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onResponse(String response) {
        ArrayList<AnnouncementHelper.Announcement> announcements = new Gson().fromJson(response, AnnouncementHelper.announcementListType);
        ArrayList<AnnouncementHelper.Announcement> beforeInstallation = new ArrayList<>();
        // If the stored first-request time fails to parse, nothing counts as older than installation.
        try {
            Calendar firstRequest = Calendar.getInstance();
            firstRequest.setTime(AnnouncementHelper.dateFormat.parse(AnnouncementPref.getFirstTimeToRequestUpdate()));
            for (AnnouncementHelper.Announcement announcement : announcements) {
                if (AnnouncementHelper.getPostDateCalendar(announcement).before(firstRequest)) {
                    beforeInstallation.add(announcement);
                }
            }
        } catch (ParseException e) {
            Timber.tag("AnnouncementHelper").e(e, "pickOutAllAnnouncementsBeforeInstallation: ");
        }
        // On the first fetch, announcements older than the first request are stored as already handled.
        if (TextUtils.isEmpty(AnnouncementPref.getLastFetchTime())) {
            for (AnnouncementHelper.Announcement announcement : beforeInstallation) {
                announcement.markAsRemaining();
                announcement.markAsRead();
            }
            AnnouncementHelper.Announcement[] older = beforeInstallation.toArray(new AnnouncementHelper.Announcement[0]);
            AnnouncementPref.addRemainedAnnouncements(older);
            AnnouncementPref.addCheckedAnnouncements(older);
        }
        announcements.removeAll(beforeInstallation);
        ArrayList<Integer> remained = AnnouncementPref.getRemainedAnnouncementList();
        ArrayList<Integer> checked = AnnouncementPref.getCheckedAnnouncementList();
        for (AnnouncementHelper.Announcement announcement : announcements) {
            if (remained.contains(announcement.getId())) {
                announcement.markAsRemaining();
            }
            if (checked.contains(announcement.getId())) {
                announcement.markAsRead();
            }
        }
        // Announcements posted more than seven days ago count as remained; each id is stored once.
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DATE, -7);
        for (AnnouncementHelper.Announcement announcement : announcements) {
            if (AnnouncementHelper.getPostDateCalendar(announcement).before(weekAgo)) {
                announcement.markAsRemaining();
                if (!remained.contains(announcement.getId())) {
                    AnnouncementPref.addRemainedAnnouncements(announcement);
                }
            }
        }
        AnnouncementPref.putPreference("fetchTimestamp", String.valueOf(System.currentTimeMillis()));
        AnnouncementPref.setCurrentAnnouncement(announcements);
        AnnouncementPref.setIsAnnouncementRecordUpToDate(true);
        listener.onResponse(announcements);
    }
}
