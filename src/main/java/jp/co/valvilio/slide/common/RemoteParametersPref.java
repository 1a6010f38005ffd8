/*
 * Keeps remote configuration as one JSON string under the key remoteParams in a private
 * SharedPreferences file and turns it into a RemoteParameters object on demand. get() reads the
 * string through the lazy singleton and parses it with Gson. It returns a freshly built
 * RemoteParameters when parsing fails or yields null. Fields missing from the stored JSON keep
 * their defaults. Each get() call parses again and returns a new object, so edits to a returned
 * object are not stored.
 */
package jp.co.valvilio.slide.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.common.firebase.FirebaseAppConfigs;
import jp.co.valvilio.slide.common.firebase.FirebaseForceApiCallConfigs;
import jp.co.valvilio.slide.common.firebase.FirebaseInAppUpdateConfig;
import jp.co.valvilio.slide.common.firebase.FirebaseLocalAdConfigs;
import jp.co.valvilio.slide.common.firebase.FirebaseLockscreenCampaignAd;
import jp.co.valvilio.slide.common.firebase.FirebaseLoggingAdConfig;
import jp.co.valvilio.slide.common.firebase.FirebaseRakutenRewardConfigs;
import jp.co.valvilio.slide.common.firebase.FirebaseRunaAdConfig;
import jp.co.valvilio.slide.common.firebase.FirebaseRunaIdDebug;
import jp.co.valvilio.slide.common.setting.MaintenanceModel;
import jp.co.valvilio.slide.geo.geofence.GeoFenceLogLocationEntity;

public class RemoteParametersPref {
    /**
     * Static and given a public no-arg constructor, so Gson can create it without an outer
     * instance and runs that constructor before filling fields from the JSON.
     */
    public static class RemoteParameters {

        /**
         * Field initializers below run before this body, which supplies defaults for the fields
         * declared without one.
         */
        public RemoteParameters() {
            new FirebaseAppConfigs();
            campaignEnabled = false;
            lockscreenCampaignAd = new FirebaseLockscreenCampaignAd();
            adNetworkStrategy = new FirebaseAdNetworkStrategy();
            loggingEnabled = false;
            loggingAdConfig = new FirebaseLoggingAdConfig();
            runaIdDebug = new FirebaseRunaIdDebug();
            runaAdConfig = new FirebaseRunaAdConfig();
            inAppUpdateConfig = new FirebaseInAppUpdateConfig();
            popupEnabled = false;
            popupText = "";
            maintenanceModel = new MaintenanceModel();
            redirectUrl = "https://grp07.ias.example/redirect_rpp";
            adTrackingEnabled = false;
            pushEnabled = false;
            couponEnabled = false;
            stampEnabled = false;
            geoTrackingEnabled = false;
            bannerEnabled = false;
        }

        /**
         * Under Gson's default naming the field names are the JSON keys, so renaming a field makes
         * any stored value for it be ignored.
         */
        public boolean featureEnabled = true;
        public boolean debugMode = false;
        public boolean forceUpdate = false;
        public boolean maintenanceFlag = false;
        public String importantInfoTitle = "大切な情報";
        public String detailInfoTitle = "詳し情報";
        public boolean showLocationDialog = false;
        public String faqUrl = "https://faq-market.example/app/answers/list/c/4333,6528,13338/";
        public String screenFaqUrl = "https://screen-faq.example/";
        public String privacyPolicyUrl = "https://privacy.example/";
        public String smpFaqUrl = "https://smp-faq.example/detail/000002563";
        public boolean geoEnabled = false;
        public int maxStampCount = 30;
        public int maxRetryCount = 5;
        public boolean lockscreenEnabled = false;
        public long geoReminderHour = 13;
        public long geoCheckInterval = 15;
        public String locationUsageMessage = "あなたの近くにあるお得情報やクーポンをお届けするため位置情報を利用します。";
        public String locationPermissionMessage = "次の画面で位置情報へのアクセスを「許可」してください。";
        public int locationTimeout = 60;
        public int locationPriority = 102;
        public long locationUpdateInterval = 60;
        /**
         * Computed anew each time a RemoteParameters is built.
         */
        public String geoFenceFilterText = GeoFenceLogLocationEntity.getDefaultFilterText();
        public long minDistanceMeters = 100;
        public long geoFenceExpiry = 3600;
        public long geofenceRetryCount = 3;
        public long adRefreshInterval = 600;
        public String adWallUrl = "https://screen.example/adwall/";
        /**
         * Raw type, so Gson fills it with generic JSON values such as maps, strings and doubles
         * rather than a specific class.
         */
        public ArrayList extraItems = new ArrayList();

        public boolean adWallEnabled = false;

        public FirebaseLocalAdConfigs localAdConfigs = new FirebaseLocalAdConfigs();
        public boolean rewardEnabled = true;
        public FirebaseRakutenRewardConfigs rewardConfigs =
                new FirebaseRakutenRewardConfigs();

        public FirebaseForceApiCallConfigs forceApiCallConfigs =
                new FirebaseForceApiCallConfigs();

        public boolean campaignEnabled;

        public FirebaseLockscreenCampaignAd lockscreenCampaignAd;

        public FirebaseAdNetworkStrategy adNetworkStrategy;

        public boolean loggingEnabled;

        public FirebaseLoggingAdConfig loggingAdConfig;

        public FirebaseRunaIdDebug runaIdDebug;

        public FirebaseRunaAdConfig runaAdConfig;

        public FirebaseInAppUpdateConfig inAppUpdateConfig;

        public boolean popupEnabled;

        public String popupText;

        public MaintenanceModel maintenanceModel;

        public String redirectUrl;

        public boolean adTrackingEnabled;

        public boolean pushEnabled;

        public boolean couponEnabled;

        public boolean stampEnabled;

        public boolean geoTrackingEnabled;

        public boolean bannerEnabled;

        /** Whether a failed video reward shows the error popup dialog (VideoRewardAdActivity). */
        public boolean useErrorPopupDialog;
    }

    public final SharedPreferences prefs;
    public static RemoteParametersPref instance;

    public RemoteParametersPref(Application app) {
        prefs = app.getSharedPreferences("jp.co.valvilio.slide.remote_parameter",
                Context.MODE_PRIVATE);
    }

    /**
     * Lazy and unsynchronized; bound to the application from SlideApp.instance.
     */
    public static RemoteParametersPref getInstance() {
        if (instance == null) {
            // SlideApp.instance must already be set on the first call, because the constructor
            // calls getSharedPreferences on it and would throw NullPointerException on null.
            instance = new RemoteParametersPref(SlideApp.instance);
        }
        return instance;
    }

    public static RemoteParameters get() {
        // With nothing stored, "{}" parses into an object holding only the defaults.
        String array = getInstance().prefs.getString("remoteParams", "{}");
        try {
            try {
                Gson gson = new Gson();
                // Gson returns null for an empty string, which is why the null check falls through
                // to the defaults.
                RemoteParameters res = gson.fromJson(array, RemoteParameters.class);
                if (res != null) {
                    return res;
                }
            } catch (Exception e) {
                // A malformed string is only logged; control falls through to return the defaults.
                e.printStackTrace();
            }
        } catch (Throwable t) {
            new RemoteParameters();
            throw t;
        }
        return new RemoteParameters();
    }
}
