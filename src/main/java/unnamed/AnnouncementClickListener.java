/*
 * Handles clicks in the announcement screen: kind 0 marks every not-yet-checked announcement as
 * read and records them in the stored checked list, and any other kind closes the activity.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementHelper;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref;

public final class AnnouncementClickListener implements View.OnClickListener {
    public final int kind;
    public final AnnouncementActivity activity;

    public AnnouncementClickListener(AnnouncementActivity announcementActivity, int kind) {
        this.kind = kind;
        this.activity = announcementActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnnouncementActivity announcementActivity = this.activity;
                // When the activity's list is null the click does nothing.
                if (announcementActivity.announcements != null) {
                    ArrayList arrayList = new ArrayList();
                    List checkedAnnouncementList = AnnouncementPref.getCheckedAnnouncementList();
                    for (AnnouncementHelper.Announcement announcement : announcementActivity.announcements) {
                        // Announcements already in the checked list are skipped, so they are
                        // neither marked again nor stored twice; e.g. ids A, B, C with B checked
                        // store only A and C.
                        if (!checkedAnnouncementList.contains(announcement.getId())) {
                            announcement.markAsRead();
                            arrayList.add(announcement);
                        }
                    }
                    // All new announcements go to the store in one call, with an empty array when
                    // nothing was new.
                    AnnouncementPref.addCheckedAnnouncements((AnnouncementHelper.Announcement[]) arrayList.toArray(new AnnouncementHelper.Announcement[0]));
                    // Redraws every row, since the changed positions are not tracked.
                    announcementActivity.recyclerView.getAdapter().notifyDataSetChanged();
                    return;
                }
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
