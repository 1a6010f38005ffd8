/*
 * Receives JSON strings from page JavaScript through the bridge, parses them with Gson into Event
 * and Parameters, and reacts to two event names. An initialised event with status true sets a
 * flag, and an external-browser event opens its URL in a browsable VIEW intent only once that flag
 * is set. The activity also serialises these classes to send its initialise event to the page.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

public class WebAppInterface {

    private final WebViewActivity activity;
    private boolean initialised = false;

    public WebAppInterface(WebViewActivity act) {
        activity = act;
    }

    @JavascriptInterface
    public void messageToNative(String jsonEventMessage) {
        if (jsonEventMessage != null && !jsonEventMessage.isEmpty()) {
            if (activity != null && !activity.isFinishing()) {
                Gson gson = new Gson();
                Event event = gson.fromJson(jsonEventMessage, Event.class);
                if (event.eventName != null) {
                    // The flag is never reset, so after one acknowledgement every later
                    // external-browser request is honoured; before it, such requests are ignored.
                    if (event.eventName.equals("r_ccb_initialised") && event.parameters.status.equals("true")) {
                        initialised = true;
                    } else if (initialised && event.eventName.equals("r_open_external_browser_action")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.parameters.getUrl()));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }

    public static class Event {
        private String eventName;
        private Parameters parameters;

        public Event(String eventName, Parameters parameters) {
            this.eventName = eventName;
            this.parameters = parameters;
        }
    }

    public static class Parameters {
        /**
         * Preset so every serialised Parameters carries them.
         */
        private String client = "bsdk";
        private String platform = "android";
        private String url;
        private String status;

        public String getUrl() {
            return url;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
