/*
 * Downloads an announcement list as JSON from one of two servers, chosen by the injected staging
 * flag. It parses the list with Gson into Announcement objects and tells a callback only whether
 * any announcements were found. requestQueue has to be assigned before fetchAnnouncements is
 * called. getInstance simply returns the static instance field, which this class never assigns.
 */
package jp.co.valvilio.slide.common.util;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

public class AnnouncementHelper {

    /**
     * Gson needs the full generic type ArrayList<Announcement> to build typed elements, and
     * erasure would lose it. The anonymous TypeToken subclass keeps that type.
     */
    public final static Type announcementListType = new TypeToken<ArrayList<Announcement>>() {
    }.getType();
    /**
     * Formats dates as year, month, day, with literal kanji characters between the parts.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    @Named("staging")
    @Inject
    public boolean useStaging;
    public volatile String cachedUpdateTime;
    public volatile String cachedUrl;
    public RequestQueue requestQueue;
    public static AnnouncementHelper instance;

    public static AnnouncementHelper getInstance() {
        return instance;
    }


    /**
     * Matches a JSON object with keys "last-update-time" and "url". Gson can fill it even though
     * the no-argument constructor is private.
     */
    @SuppressWarnings("unused")
    public static final class AnnouncementIndex {
        @SerializedName("last-update-time")
        private String lastUpdateTime;
        @SerializedName("url")
        private String url;

        private AnnouncementIndex() {
        }

        public final String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public final String getUrl() {
            return url;
        }
    }


    @SuppressWarnings("unused")
    @RequiredArgsConstructor
    public static final class Announcement {

        @Getter
        private int id;
        private String title;
        @SerializedName("post_date")
        @Getter
        private String postDate;
        @Getter
        private String url;
        /**
         * These flags are transient, so JSON neither sets nor writes them, and each parsed object
         * starts with both false. remaining has the inverted meaning: false means isNew returns
         * true.
         */
        private transient boolean remaining = false;
        private transient boolean read = false;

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

        /**
         * Stays true until markAsNotNew sets remaining.
         */
        public final boolean isNew() {
            return !remaining;
        }

        public final boolean isRead() {
            return read;
        }

        public final void markAsRead() {
            read = true;
        }

        public final void markAsNotNew() {
            remaining = true;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Receives true when the parsed list holds at least one announcement. It receives false when
     * the list is empty or could not be parsed.
     */
    public interface OnUpdateNotifyListener {

        void onResult(Boolean result);
    }

    /**
     * Issues a GET for the index file. On success onSuccessListener gets a Boolean. On a network
     * or HTTP error only errorListener is called.
     */
    public final void fetchAnnouncements(final OnUpdateNotifyListener onSuccessListener, final Response.ErrorListener errorListener) {

        // When useStaging is true the plain-HTTP staging host is used; otherwise the HTTPS host is
        // used.
        String _server = useStaging ?
            "http://stg-screen.example" :
            "https://screen.example";

        String indexFilePath = "/static/announcement/announcement_android.json";
        // the timestamp parameter bypasses cached copies of the index
        final String url = _server + indexFilePath + "?t=" + (System.currentTimeMillis() / 1000);

        // Volley calls this on its delivery thread with the raw response body. It never lets a
        // parse failure escape: bad JSON throws and is caught. A body Gson reads as null, such as
        // an empty string, is turned into an exception by the check below. Either way
        // announcements ends as an empty list and the callback gets false.
        Response.Listener<String> listener = (jsonContent) -> {
            List<Announcement> announcements;

            try {
                announcements = new Gson().fromJson(jsonContent, announcementListType);
                if (announcements == null) {
                    // Sends a null parse result into the same fallback and logging path as
                    // malformed JSON.
                    throw new IllegalArgumentException();
                }
            } catch (Exception e) {
                announcements = new ArrayList<>();
                CrashlyticsHelper.logE("Failed to get index data: "
                    + jsonContent
                    + "\n Exception: "
                    + e.toString());
            }

            // A null listener is allowed; the request still runs and any failure is still logged.
            if (onSuccessListener != null) {
                onSuccessListener.onResult(!announcements.isEmpty());
            }
        };

        StringRequest stringRequest = new StringRequest(url, listener, errorListener);
        // A null requestQueue fails here with a NullPointerException.
        requestQueue.add(stringRequest);
    }
}
