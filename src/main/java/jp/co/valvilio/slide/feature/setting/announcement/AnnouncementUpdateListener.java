/*
 * Handles the index response for AnnouncementHelper.checkForUpdates. It parses the response and
 * stores the content URL and last-update time on the helper. It then tells the caller whether the
 * index time differs from the one saved earlier.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Date;

public final class AnnouncementUpdateListener implements Response.Listener {
    public final AnnouncementHelper.OnUpdateNotifyListener notifyListener;
    public final AnnouncementHelper helper;

    public AnnouncementUpdateListener(AnnouncementHelper helper, AnnouncementHelper.OnUpdateNotifyListener notifyListener) {
        this.helper = helper;
        this.notifyListener = notifyListener;
    }

    @Override
    public final void onResponse(Object stringResponse) {
        AnnouncementHelper helper = this.helper;
        AnnouncementHelper.OnUpdateNotifyListener notifyListener = this.notifyListener;
        AnnouncementHelper.AnnouncementIndex index = new Gson().fromJson((String) stringResponse, AnnouncementHelper.AnnouncementIndex.class);
        helper.indexUrl = index.getUrl();
        boolean hasUpdate = false;
        // An empty first-request stamp means this is the first run: today's date is stored, the
        // index time is saved as the baseline, and no update is reported.
        String oldTime = AnnouncementPref.getFirstTimeToRequestUpdate();
        helper.lastUpdateTime = AnnouncementPref.getLastUpdateTime();

        if (TextUtils.isEmpty(oldTime)) {
            oldTime = AnnouncementHelper.dateFormat.format(new Date());
            AnnouncementPref.setupFirstUpdateRequestTimestamp(oldTime);
            helper.lastUpdateTime = index.getLastUpdateTime();
            AnnouncementPref.putPreference("updateTimestamp", helper.lastUpdateTime);
        } else {
            // Compares the stored time with the index time: a stored "A" and an index "B" gives
            // true and marks the record stale. Only the helper's copy is refreshed here, not the
            // stored value.
            hasUpdate = !helper.lastUpdateTime.equals(index.getLastUpdateTime());
            helper.lastUpdateTime = index.getLastUpdateTime();
            if(hasUpdate) {
                AnnouncementPref.setIsAnnouncementRecordUpToDate(false);
            }
        }
        notifyListener.onNewUpdateNotify(hasUpdate);
    }
}
