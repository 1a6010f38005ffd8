/*
 * One listener class fills three roles. As an update-notify callback, it builds and queues the
 * announcement index request. As a Volley error listener, it shows the activity's error state. As
 * a Volley success listener, it hands a list to the activity. The activity and its helper are
 * shared through the activity field, and the helper supplies the index URL, last update time and
 * request queue.
 */
package unnamed;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementHelper;

public final class AnnouncementUpdateListener implements AnnouncementHelper.OnUpdateNotifyListener, Response.ErrorListener, Response.Listener {
   public final int kind;
   public final AnnouncementActivity activity;

   public AnnouncementUpdateListener(AnnouncementActivity activity, int kind) {
      super();
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      // Both branches show the error state, so every kind gives the same result on failure.
      switch(this.kind) {
      case 1: {
         this.activity.showErrorState();
         return;
      }
      default: {
         this.activity.showErrorState();
      }
      }
   }

   @Override
   public void onNewUpdateNotify(Boolean hasUpdate) {
      AnnouncementActivity activity = this.activity;
      AnnouncementHelper helper = activity.helper;
      // The kind 2 and kind 3 copies go into the response and error wrappers below; neither
      // onResponse nor onErrorResponse gives their kind values a different result.
      AnnouncementUpdateListener updateListener = new AnnouncementUpdateListener(activity, 2);
      AnnouncementUpdateListener errorListener = new AnnouncementUpdateListener(activity, 3);
      String baseUrl = helper.indexUrl;
      String lastUpdateTime = helper.lastUpdateTime;
      String url = baseUrl;

      // Falls back to the plain index URL when the timestamp cannot be appended.
      try {
         Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
         // Appends the stored update time as a dt query parameter, so an index URL gains a
         // trailing dt=<time> entry in its query string.
         url = builder.appendQueryParameter("dt", lastUpdateTime).build().toString();
      } catch (Exception ignored) {
      }

      StringRequest stringRequest = new StringRequest(url, new AnnouncementIndexResponseListener(0, helper, updateListener), new ErrorForwarder(errorListener, 0));
      // Nothing is sent until the request is added to the helper's shared queue.
      helper.requestQueue.add(stringRequest);
   }

   @Override
   public void onResponse(Object response) {
      // The cast is unchecked, so a response that is not an ArrayList throws ClassCastException
      // here.
      ArrayList announcements = (ArrayList)response;
      AnnouncementActivity activity = this.activity;
      AnnouncementActivity.updateAnnouncements(activity, announcements);
   }
}
