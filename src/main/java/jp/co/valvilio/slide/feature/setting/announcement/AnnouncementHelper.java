/*
 * Checks a remote announcement index for changes and holds the shared types for announcement data.
 * checkForUpdates queues a Volley string request to a staging or production index, chosen by the
 * injected flag. A successful response goes to AnnouncementUpdateListener, which writes indexUrl
 * and lastUpdateTime back into this helper and reports through OnUpdateNotifyListener. Failures go
 * to the given error listener. AnnouncementIndex and Announcement are Gson targets, and dateFormat
 * is the shared pattern for post dates and the first-request stamp.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

import unnamed.ErrorForwarder;

public class AnnouncementHelper {

    public static AnnouncementHelper instance;
    /**
     * Captures the generic list type at runtime so Gson can build an ArrayList of Announcement
     * rather than a list of raw maps.
     */
    public static final Type announcementListType = (new TypeToken<ArrayList<Announcement>>() {
    }).getType();
    /**
     * Year, month and day pattern with a unit marker after each field; the update listener also
     * uses it to format today's date.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Inject
    @Named("staging")
    boolean useStaging;
    /**
     * checkForUpdates adds its request here, so this has to be assigned before that call.
     */
    public RequestQueue requestQueue;
    /**
     * Both are written by AnnouncementUpdateListener on each response; volatile makes each write
     * visible to other threads at once.
     */
    public volatile String indexUrl;
    public volatile String lastUpdateTime;

    public static Calendar getPostDateCalendar(Announcement item) {
        Calendar d = Calendar.getInstance();
        try {
            // On a parse failure the error is logged and the calendar keeps the current time, so
            // an item with a bad date is treated as posted now.
            d.setTime(dateFormat.parse(item.getPostDate()));
        } catch (ParseException e) {
            Timber.tag("AnnouncementHelper").e(e, "Announcement post date in bad format: ");
        }
        return d;
    }

    public static AnnouncementHelper getInstance() {
        return instance;
    }

    public final void checkForUpdates(@NonNull OnUpdateNotifyListener listener, @Nullable Response.ErrorListener errorListener) {
        String url = useStaging ? "http://stg-screen.example/static/announcement/announcement_android.json"
                : "https://screen.example/static/announcement/announcement_android.json";
        // Appends the current epoch time in seconds, so checks made in different seconds use
        // distinct URLs and a cached copy of the index is not reused.
        url += "?t=" + System.currentTimeMillis() / 1000L;
        final StringRequest request = new StringRequest(url, new AnnouncementUpdateListener(this, listener), new ErrorForwarder(errorListener, 0));
        requestQueue.add(request);
    }

    public interface OnUpdateNotifyListener {
        void onNewUpdateNotify(Boolean hasUpdates);
    }
    public static final class AnnouncementIndex {
        @SerializedName("url")
        private String url;
        @SerializedName("last-update-time")
        private String lastUpdateTime;

        private AnnouncementIndex() {
        }

        public final String getUrl() {
            return url;
        }

        public final String getLastUpdateTime() {
            return lastUpdateTime;
        }
    }

    public static final class Announcement {
        private int id;
        @SerializedName("post_date")
        private String postDate;
        private String title;
        private String url;

        /**
         * Transient, so Gson neither reads nor writes them; each parsed item starts unread and not
         * remaining until it is marked.
         */
        private transient boolean remaining = false;
        private transient boolean read = false;

        public final boolean isNotRemaining() {
            return !remaining;
        }

        public final boolean isRead() {
            return read;
        }

        public final void markAsRead() {
            this.read = true;
        }

        public final void markAsRemaining() {
            this.remaining = true;
        }

        public int getId() {
            return id;
        }

        public String getPostDate() {
            return postDate;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public final String toString() {
            return "Announcement{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", postDate='" + postDate + '\'' +
                    ", url='" + url + '\'' +
                    ", remaining=" + remaining +
                    ", read=" + read +
                    '}';
        }
    }
}
