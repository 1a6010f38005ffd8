/*
 * Wraps Firebase Remote Config. The config instance is created and set up lazily. Values are
 * fetched and activated, and then chosen keys are copied into a
 * RemoteParametersPref.RemoteParameters object. That object is stored as JSON in shared
 * preferences under "remoteParams". Every accessor goes through getInstance, and the first call
 * also starts fetchAndNotify. After each successful activation it records lastFetchTimestamp,
 * saves the snapshot, and then calls the listeners. Keys that hold JSON are parsed with the shared
 * Gson. When Gson returns null or parsing fails, they fall back to default-constructed objects.
 */
package jp.co.valvilio.slide.common.util;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.inject.Singleton;

import jp.co.valvilio.slide.App;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.RemoteParametersPref;
import jp.co.valvilio.slide.common.firebase.FirebaseAdNetworkStrategy;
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

import timber.log.Timber;

@Singleton
public class FirebaseRemoteParameters {

    /**
     * Gson instances are thread-safe, so one copy serves every parse in this class.
     */
    public static final Gson gson = new Gson();
    /**
     * Static, so it is shared by all instances. It is -1 until an activation in this process
     * succeeds. saveRemoteParameters reads it through getFetchTimestamp and stamps the local ad
     * config with it.
     */
    public static long lastFetchTimestamp = -1;
    /**
     * Null until the first getInstance call, which builds and configures it exactly once.
     */
    public FirebaseRemoteConfig remoteConfig;
    public Application application = null;

    public FirebaseRemoteParameters() {
        new ArrayList<>();
    }

    /**
     * Static; reads every value through the given wrapper. Each read goes through getInstance, so
     * this may start the lazy set-up. Values are whatever is active at that moment, or the XML
     * defaults if nothing has been activated yet.
     */
    @SuppressWarnings("deprecation")
    public static void saveRemoteParameters(FirebaseRemoteParameters remoteParameters) {
        RemoteParametersPref.RemoteParameters params = new RemoteParametersPref.RemoteParameters();

        remoteParameters.getLong("adfurikun_api_max");
        remoteParameters.getLong("adfurikun_api_min");
        remoteParameters.getLong("adfurikun_every");
        remoteParameters.getLong("adfurikun_max");

        params.usingNewCard = remoteParameters.getBoolean("android_using_new_card");
        params.usingBanner = remoteParameters.getBoolean("android_using_banner");
        params.usingNewsTab = remoteParameters.getBoolean("android_using_news_tab");

        remoteParameters.getDouble("LTV_AFFILIATE");
        remoteParameters.getDouble("LTV_CPA");
        remoteParameters.getDouble("LTV_CPC");
        remoteParameters.getDouble("LTV_POINT_GALLERY");
        remoteParameters.getDouble("LTV_ICHIBA_CPE");
        remoteParameters.getDouble("LTV_ADFULLY");
        remoteParameters.getDouble("LTV_DOT_GAMES");
        remoteParameters.getDouble("LTV_OCT_PASS");
        remoteParameters.getBoolean("android_stamprally_warning");
        remoteParameters.getBoolean("android_stamprally_closed");
        remoteParameters.getBoolean("android_lucky_coin_status_debug");
        params.luckyCoinStatus = remoteParameters.getBoolean("android_lucky_coin_status");
        params.luckyCoinMessage = remoteParameters.getString("android_lucky_coin_message");
        params.luckyCoinLink = remoteParameters.getString("android_lucky_coin_link");
        params.luckyCoinClose = remoteParameters.getBoolean("android_lucky_coin_close");
        params.luckyCoinUrl = remoteParameters.getString("android_lucky_coin_url");
        params.faqUrl = remoteParameters.getString("android_faq_url");
        remoteParameters.getString("android_faq_form_url");
        params.privacyPolicyUrl = remoteParameters.getString("privacy_policy_url");
        params.loginHelpUrl = remoteParameters.getString("login_help_url");
        remoteParameters.getString("android_webtab_list");

        params.geoPingStatus = remoteParameters.getBoolean("geo_ping_status");
        // The (int) cast keeps only the low 32 bits, so a value outside the int range wraps. For
        // example, 3000000000 becomes -1294967296.
        params.geoPingInterval = (int) remoteParameters.getLong("geo_ping_interval");
        params.geoFenceInterval = (int) remoteParameters.getLong("android_geo_fence_interval");
        remoteParameters.getBoolean("android_news_mode");
        params.geoReminder = remoteParameters.getBoolean("android_geo_reminder");
        params.geoReminderIntervalDay = (int) remoteParameters.getLong("android_geo_reminder_interval_day");
        params.geoReminderIntervalHr = (int) remoteParameters.getLong("android_geo_reminder_interval_hr");
        params.geoReminderTitle = remoteParameters.getString("android_geo_reminder_title");
        params.geoReminderSubTitle = remoteParameters.getString("android_geo_reminder_sub_title");

        remoteParameters.getLong("android_panda_popup_delay");
        remoteParameters.getLong("android_review_popup_points");

        remoteParameters.getLong("android_map_pin_size_dp");
        remoteParameters.getLong("android_map_zoom_bounds_px");

        params.geoPingUpdateInterval = (int) remoteParameters.getLong("android_geo_ping_update_interval");
        params.geoPingUpdatePriority = (int) remoteParameters.getLong("android_geo_ping_update_priority");
        remoteParameters.getBoolean("android_daily_point_status");

        params.trackingMinInterval = remoteParameters.getLong("tracking_min_interval");
        params.trackingSendParam = remoteParameters.getString("tracking_send_param");
        params.trackingSendMax = remoteParameters.getLong("tracking_send_max");
        params.trackingSendMinInterval = remoteParameters.getLong("tracking_send_min_interval");
        params.trackingSendMinLogs = remoteParameters.getLong("tracking_send_min_logs");
        params.trackingNewestLocationMaxTime = remoteParameters.getLong("tracking_newest_location_max_time");

        params.lockscreenRppLpWeb = remoteParameters.getString("android_lockscreen_rpp_lp_web");

        // Splits the value on the literal separator "###". For example, "A###B" gives [A, B]. Java
        // drops trailing empty strings, so "A###B###" also gives [A, B], while "###A" gives ["",
        // A]. A null or empty value leaves the list empty.
        String _s = remoteParameters.getInstance().getString("android_deep_link_whitelisted_activities");
        List<String> tempList = new ArrayList<>();
        if (_s != null && !_s.isEmpty()) {
            try {
                Collections.addAll(tempList, _s.split("###"));
            } catch (PatternSyntaxException ignore) {
            }
        }
        params.deepLinkWhitelistedActivities = tempList;

        params.adfuriAdsEnabled = remoteParameters.getBoolean("android_adfuri_ads_enabled");
        // Auto-boxed from the static field, so it is -1 if no activation has succeeded yet.
        Long timestamp = remoteParameters
            .getFetchTimestamp();
        String adConfigJson = remoteParameters.getInstance()
            .getString("android_adfuri_ads_config");
        // Created before the try block, so a parse failure still stores a non-null config, just
        // without clients or a timestamp. Parsing against raw ArrayList.class gives Gson's generic
        // maps, strings and numbers rather than typed objects. An empty string parses to null, and
        // that null is passed to the setter.
        FirebaseLocalAdConfigs adConfigs = new FirebaseLocalAdConfigs();
        try {
            ArrayList clientConfigs = gson
                .fromJson(adConfigJson, ArrayList.class);
            adConfigs.setLocalAdClientConfigs(clientConfigs);
            adConfigs.setTimestamp(timestamp);
        } catch (Exception ignore) {
        }
        params.localAdConfigs = adConfigs;

        params.adfuriInternalKillSwitchEnabled = remoteParameters.getBoolean("android_adfuri_internal_kill_switch_enabled");

        String rewardConfigJson = remoteParameters.getInstance()
            .getString("android_rakuten_reward_config");
        // A null result from Gson (for an empty string or a literal null), or any exception, falls
        // back to a default instance. The finally block repeats the null check, so the value given
        // to params is never null. The next two JSON keys follow the same pattern.
        FirebaseRakutenRewardConfigs rewardConfigs = null;
        try {
            rewardConfigs = gson.fromJson(rewardConfigJson, FirebaseRakutenRewardConfigs.class);
            if (rewardConfigs == null) {
                rewardConfigs = new FirebaseRakutenRewardConfigs();
            }
        } catch (Exception e) {
            rewardConfigs = new FirebaseRakutenRewardConfigs();
        } finally {
            if (rewardConfigs == null) {
                rewardConfigs = new FirebaseRakutenRewardConfigs();
            }
        }
        params.rakutenRewardConfigs = rewardConfigs;

        String forceApiCallConfigJson = remoteParameters.getInstance().getString("android_force_api_call_config");
        FirebaseForceApiCallConfigs firebaseForceApiCallConfigs = null;
        try {
            firebaseForceApiCallConfigs = gson.fromJson(forceApiCallConfigJson, FirebaseForceApiCallConfigs.class);

            if (firebaseForceApiCallConfigs == null) {
                firebaseForceApiCallConfigs = new FirebaseForceApiCallConfigs();
            }

        } catch (Exception e) {
            firebaseForceApiCallConfigs = new FirebaseForceApiCallConfigs();
        } finally {
            if (firebaseForceApiCallConfigs == null) {
                firebaseForceApiCallConfigs = new FirebaseForceApiCallConfigs();
            }
        }
        params.forceApiCallConfigs = firebaseForceApiCallConfigs;

        String appConfigJson = remoteParameters.getInstance().getString("android_app_config");
        FirebaseAppConfigs firebaseAppConfigs = null;
        try {
            firebaseAppConfigs = gson.fromJson(appConfigJson, FirebaseAppConfigs.class);
            if (firebaseAppConfigs == null) {
                firebaseAppConfigs = new FirebaseAppConfigs();
            }
        } catch (Exception e) {
            firebaseAppConfigs = new FirebaseAppConfigs();
        } finally {
            if (firebaseAppConfigs == null) {
                firebaseAppConfigs = new FirebaseAppConfigs();
            }
        }

        params.lockscreenCampaignEnabled = remoteParameters.getBoolean("android_lockscreen_campaign_enabled");
        String lockscreenCampaignAdJson = remoteParameters.getInstance().getString("android_lockscreen_campaign_ad");
        FirebaseLockscreenCampaignAd lockscreenCampaignAd = null;
        try {
            lockscreenCampaignAd = gson.fromJson(lockscreenCampaignAdJson, FirebaseLockscreenCampaignAd.class);
            if (lockscreenCampaignAd == null) {
                lockscreenCampaignAd = new FirebaseLockscreenCampaignAd();
            }
        } catch (Exception e) {
            lockscreenCampaignAd = new FirebaseLockscreenCampaignAd();
        } finally {
            if (lockscreenCampaignAd == null) {
                lockscreenCampaignAd = new FirebaseLockscreenCampaignAd();
            }
        }
        params.lockscreenCampaignAd = lockscreenCampaignAd;

        params.geoSdkEnabled = remoteParameters.getBoolean("android_geo_sdk_enabled");

        // A plain number is tried first. Firebase's getLong returns 0 when the value is not
        // numeric, so "3" gives [3]. Otherwise the same key is parsed as a JSON integer array, so
        // "[2,1]" gives [2,1]. If the string is empty, Gson returns null and addAll throws a
        // NullPointerException, which is caught. Whenever the list ends up empty, the finally
        // block inserts the single value 1. That step relies on a new strategy's getNetworks()
        // already being non-null.
        FirebaseAdNetworkStrategy networkStrategy = new FirebaseAdNetworkStrategy();
        try {
            ArrayList<Integer> adNetworks = new ArrayList<>();
            long adNetworkLong = remoteParameters
                .getInstance()
                .getLong("android_rewarded_ad_networks");
            // A numeric 0 also takes the JSON path, so 0 can never be stored as a network by
            // itself.
            if (adNetworkLong != 0) {
                adNetworks.add((int) adNetworkLong);
            } else {
                String adNetworkString = remoteParameters
                    .getInstance()
                    .getString("android_rewarded_ad_networks");

                Type listInt = new TypeToken<List<Integer>>() {
                }.getType();

                adNetworks.addAll(gson.fromJson(adNetworkString, listInt));
            }

            if (!adNetworks.isEmpty()) {
                networkStrategy.setNetworks(adNetworks);
            }
        } catch (Exception ignore) {
        } finally {
            if (networkStrategy.getNetworks().isEmpty()) {
                networkStrategy.getNetworks().add(1);
            }
        }
        params.adNetworkStrategy = networkStrategy;

        // Each of these helpers parses its own JSON key and returns a default instance instead of
        // null when parsing fails.
        params.loggingAdConfig = remoteParameters.getFirebaseLoggingAdConfig();
        params.runaIdDebug = remoteParameters.getFirebaseRunaIdDebug();
        params.runaAdConfig = remoteParameters.getFirebaseRunaAdConfig();
        params.inAppUpdateConfig = remoteParameters.getFirebaseInAppUpdateConfig();
        params.lockScreenSnoozeEnabled = remoteParameters.getBoolean("android_lock_screen_snooze_enabled");
        params.firebaseHostingBaseUrl = remoteParameters.getString("firebase_hosting_base_url");
        params.maintenanceStatus = remoteParameters.getMaintenanceStatus();
        params.rppStartingUrl = remoteParameters.getString("android_rpp_starting_url");
        params.spsTokenEnabled = remoteParameters.getBoolean("android_sps_token_enabled");
        params.genericAdApiEnabled = remoteParameters.getBoolean("android_generic_ad_api_enabled");
        params.genericTrackingApiEnabled = remoteParameters.getBoolean("android_generic_tracking_api_enabled");
        params.rewardedVideoPointErrorPopupInquiryEnabled = remoteParameters.getBoolean("android_rewarded_video_point_error_popup_inquiry_enabled");
        params.luckyCoinVideoPointErrorPopupInquiryEnabled = remoteParameters.getBoolean("android_lucky_coin_video_point_error_popup_inquiry_enabled");
        params.couponAdvanceWithTitleEnabled = remoteParameters.getBoolean("android_coupon_advance_with_title_enabled");

        // commit() writes to disk synchronously and blocks the caller. When reached from
        // fetchAndNotify, that caller is a Task completion listener registered without an
        // executor, which runs on the main thread. A fresh Gson serializes the whole snapshot as
        // one string, replacing the previous one.
        RemoteParametersPref.getInstance()
            .prefs
            .edit()
            .putString("remoteParams", new Gson().toJson(params))
            .commit();

    }

    /**
     * Parses "android_in_app_update_config". Any Throwable, or a null parse result, gives a
     * default instance.
     */
    private FirebaseInAppUpdateConfig getFirebaseInAppUpdateConfig() {
        FirebaseInAppUpdateConfig firebaseInAppUpdateConfig = new FirebaseInAppUpdateConfig();
        try {
            String firebaseLoggingAdConfigJSON = getInstance().getString("android_in_app_update_config");
            firebaseInAppUpdateConfig = gson.fromJson(firebaseLoggingAdConfigJSON, FirebaseInAppUpdateConfig.class);

            if (firebaseInAppUpdateConfig == null) {
                firebaseInAppUpdateConfig = new FirebaseInAppUpdateConfig();
            }

        } catch (Throwable t) {
            Timber.e("Failed to convert Remote config to FirebaseInAppUpdateConfig");
            firebaseInAppUpdateConfig = new FirebaseInAppUpdateConfig();

        } finally {
            if (firebaseInAppUpdateConfig == null) {
                firebaseInAppUpdateConfig = new FirebaseInAppUpdateConfig();
            }
        }
        return firebaseInAppUpdateConfig;
    }

    /**
     * Only JsonSyntaxException is caught here. Any other exception thrown while parsing
     * "android_logging_ad_config" propagates out of saveRemoteParameters.
     */
    private FirebaseLoggingAdConfig getFirebaseLoggingAdConfig() {
        FirebaseLoggingAdConfig firebaseLoggingAdConfig = new FirebaseLoggingAdConfig();
        try {
            String firebaseLoggingAdConfigJSON = getInstance().getString("android_logging_ad_config");
            firebaseLoggingAdConfig = gson.fromJson(firebaseLoggingAdConfigJSON, FirebaseLoggingAdConfig.class);
            if (firebaseLoggingAdConfig == null) {
                firebaseLoggingAdConfig = new FirebaseLoggingAdConfig();
            }
        } catch (JsonSyntaxException e) {
            Timber.e("Failed to convert Remote config to FirebaseLoggingAdConfig");
            firebaseLoggingAdConfig = new FirebaseLoggingAdConfig();
        } finally {
            if (firebaseLoggingAdConfig == null) {
                firebaseLoggingAdConfig = new FirebaseLoggingAdConfig();
            }
        }
        return firebaseLoggingAdConfig;
    }

    /**
     * Parses "android_runa_ad_config". Failure or null gives a default instance.
     */
    private FirebaseRunaAdConfig getFirebaseRunaAdConfig() {
        FirebaseRunaAdConfig firebaseRunaAdConfig = new FirebaseRunaAdConfig();
        try {
            String firebaseRunaAdConfigJSON = getInstance().getString("android_runa_ad_config");
            firebaseRunaAdConfig = gson.fromJson(firebaseRunaAdConfigJSON, FirebaseRunaAdConfig.class);
            if (firebaseRunaAdConfig == null) {
                firebaseRunaAdConfig = new FirebaseRunaAdConfig();
            }
        } catch (Throwable t) {
            Timber.e("Failed to convert Remote config to FirebaseTopAdViewConfig");
            firebaseRunaAdConfig = new FirebaseRunaAdConfig();
        } finally {
            if (firebaseRunaAdConfig == null) {
                firebaseRunaAdConfig = new FirebaseRunaAdConfig();
            }
        }
        return firebaseRunaAdConfig;
    }

    /**
     * Parses "android_runa_id_debug". Failure or null gives a default instance.
     */
    private FirebaseRunaIdDebug getFirebaseRunaIdDebug() {
        FirebaseRunaIdDebug firebaseRunaIdDebug = new FirebaseRunaIdDebug();
        try {
            String firebaseRunaIdDebugConfigJSON = getInstance().getString("android_runa_id_debug");
            firebaseRunaIdDebug = gson.fromJson(firebaseRunaIdDebugConfigJSON, FirebaseRunaIdDebug.class);
            if (firebaseRunaIdDebug == null) {
                firebaseRunaIdDebug = new FirebaseRunaIdDebug();
            }
        } catch (Throwable t) {
            Timber.e("Failed to convert Remote config to FirebaseRunaIdDebug");
            firebaseRunaIdDebug = new FirebaseRunaIdDebug();
        } finally {
            if (firebaseRunaIdDebug == null) {
                firebaseRunaIdDebug = new FirebaseRunaIdDebug();
            }
        }
        return firebaseRunaIdDebug;
    }

    /**
     * Reads the "server_status" key as a MaintenanceModel. Failure or null gives a default model.
     */
    private MaintenanceModel getMaintenanceStatus() {
        MaintenanceModel maintenanceModel = new MaintenanceModel();
        try {
            String maintenanceModelJson = getInstance().getString("server_status");
            maintenanceModel = gson.fromJson(maintenanceModelJson, MaintenanceModel.class);
            if (maintenanceModel == null) {
                maintenanceModel = new MaintenanceModel();
            }
        } catch (Throwable t) {
            Timber.e("Failed to convert Remote config to MaintenanceModel");
            maintenanceModel = new MaintenanceModel();
        } finally {
            if (maintenanceModel == null) {
                maintenanceModel = new MaintenanceModel();
            }
        }
        return maintenanceModel;
    }

    /**
     * Fetches the remote config, activates it and notifies the given listeners.
     *
     * @param updateListeners OnUpdateListener vararg
     */
    public final void fetchAndNotify(OnUpdateListener... updateListeners) {
        // fetch(0) sets a zero minimum interval for this one call, bypassing the one-hour setting
        // made in getInstance. The chain runs fetch, then activate, then timestamp, then save,
        // then listeners. If either task fails, it returns silently and no listener is called.
        try {
            getInstance().fetch(0).addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    return;
                }
                getInstance().activate().addOnCompleteListener(task2 -> {
                    if (!task2.isSuccessful()) {
                        return;
                    }
                    // Set before saving, so the snapshot's local ad config carries this
                    // activation's time.
                    lastFetchTimestamp = System.currentTimeMillis();
                    saveRemoteParameters(this);
                    for (OnUpdateListener listener : updateListeners) {
                        listener.onUpdated();
                    }
                });
            });
        } catch (IllegalStateException e) {
            // Reached when getInstance throws IllegalStateException because Firebase is not yet
            // initialized. Firebase is initialized with the application, and the fetch is retried.
            // In this path fetchAndActivate is started but not awaited, so the save and listener
            // calls use whatever values are active at that moment.
            FirebaseApp.initializeApp(App.getApp());

            getInstance().fetch(0).addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    return;
                }
                getInstance().fetchAndActivate();
                lastFetchTimestamp = System.currentTimeMillis();
                saveRemoteParameters(this);
                for (OnUpdateListener listener : updateListeners) {
                    getInstance();
                    listener.onUpdated();
                }
            });
        }
    }

    /**
     * application is refreshed on every call. Set-up runs only while remoteConfig is null.
     * remoteConfig is assigned before fetchAndNotify is called, so the nested getInstance calls
     * that fetchAndNotify makes return the existing instance instead of recursing.
     */
    public FirebaseRemoteConfig getInstance() {

        application = App.getApp();

        if (remoteConfig == null) {

            FirebaseApp.initializeApp(application);

            try {
                remoteConfig = FirebaseRemoteConfig.getInstance();
            } catch (IllegalStateException e) {
                FirebaseApp.initializeApp(application);
                remoteConfig = FirebaseRemoteConfig.getInstance();
            }

            // 60 * 60 gives a minimum fetch interval of 3600 seconds for fetches that don't pass
            // their own interval.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60 * 60)
                .build();
            FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings);

            // Defaults from this XML resource answer reads until a fetched config is activated.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);

            // Starts a fetch with no listeners. Its only effects are the timestamp and the saved
            // snapshot.
            fetchAndNotify();
        }
        return remoteConfig;
    }

    /**
     * These four accessors delegate to Firebase. For a key with no value, Firebase returns false,
     * 0, 0.0 or an empty string.
     */
    public final boolean getBoolean(String key) {
        return getInstance().getBoolean(key);
    }

    public final double getDouble(String key) {
        return getInstance().getDouble(key);
    }

    public final long getLong(String key) {
        return getInstance().getLong(key);
    }

    public final String getString(String key) {
        return getInstance().getString(key);
    }

    /**
     * Returns the static timestamp in milliseconds, or -1 if no activation has succeeded in this
     * process.
     */
    public long getFetchTimestamp() {
        return lastFetchTimestamp;
    }

    /**
     * Called once per successful fetchAndNotify, after the snapshot has been saved.
     */
    public interface OnUpdateListener {

        void onUpdated();
    }
}
