/*
 * Static hooks that pass a host activity's lifecycle events to the RewardSdkCore singleton.
 * onSDKStarts records the SDK activity, sends a launch report and sets the initial status. When
 * the app code differs from the cached one, it also asks the server to reset user data and clears
 * the stored failed actions. It then caches the code, restores saved state unless the code is
 * invalid, marks the activity as resumed and starts the core. onSDKInitialize applies the stored
 * UI and opt-in settings before completing initialization.
 */
package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.util.Date;

import jp.co.valvilio.reward.rewardsdk.api.RakutenReward;
import jp.co.valvilio.reward.rewardsdk.api.status.Status;
import jp.co.valvilio.reward.rewardsdk.common.DateFormatter;
import jp.co.valvilio.reward.rewardsdk.common.PreferenceStore;
import jp.co.valvilio.reward.rewardsdk.config.AppCodeStore;
import jp.co.valvilio.reward.rewardsdk.core.RewardSdkCore;
import jp.co.valvilio.reward.rewardsdk.data.config.RewardConfig;
import jp.co.valvilio.reward.rewardsdk.data.db.DatabaseHelper;
import jp.co.valvilio.reward.rewardsdk.network.api.ApiClient;
import jp.co.valvilio.reward.rewardsdk.network.receiver.ConnectivityReceiver;
import jp.co.valvilio.reward.rewardsdk.settings.SettingsUtils;

public class RakutenRewardLifecycle {
   public static void onCreate(Activity activity) {
      RewardSdkCore.getInstance().onActivityCreated(activity);
   }

   public static void onStart(Activity activity) {
      RewardSdkCore core = RewardSdkCore.getInstance();
      core.onActivityStarted(activity);
   }

   public static void onResume(Activity activity) {
      RewardSdkCore core = RewardSdkCore.getInstance();
      core.onActivityResumed(activity);
   }

   public static void onPause(Activity activity) {
      RewardSdkCore core = RewardSdkCore.getInstance();
      ConnectivityReceiver receiver = core.connectivityReceiver;
      // The receiver is nulled after it is unregistered, so a later pause does not try to
      // unregister it a second time, which Android rejects with an exception.
      if(receiver != null && activity != null) {
         activity.unregisterReceiver(receiver);
         core.connectivityReceiver = null;
      }
   }

   public static void onSDKStarts(Activity activity) {
      RewardSdkCore core = RewardSdkCore.getInstance();
      core.sdkActivity = activity;
      Context appContext = activity.getApplicationContext();
      AppCodeStore appCodeStore = AppCodeStore.get(appContext);
      String appCode = appCodeStore.appCode;

      try {
         RewardConfig config = RewardConfig.instance;
         // Any failure while sending the launch report is swallowed, so startup goes on.
         ApiClient.sendLaunch(config.get("rewardhost"), appCode, DateFormatter.format(new Date()), ApiClient.defaultCallback());
      } catch (Exception ignored) {
      }

      // The status starts as OFFLINE, or as APPCODEINVALID when AppCodeStore rejects the code.
      RewardSdkCore.updateStatus(!AppCodeStore.isValid(appCode)?Status.APPCODEINVALID:Status.OFFLINE);
      RewardConfig rewardConfig = RewardConfig.instance;
      String cacheKey = rewardConfig.get("rewardappcodecachekey");
      // A changed app code invalidates the stored failed actions
      if(!appCode.equals(PreferenceManager.getDefaultSharedPreferences(appContext).getString(cacheKey, null))) {
         ApiClient.resetUserData(rewardConfig.get("rewardhost"), ApiClient.defaultCallback());
         DatabaseHelper dbHelper = new DatabaseHelper(appContext);
         SQLiteDatabase db = dbHelper.getWritableDatabase();

         try {
            db.delete("failedaction", (String)null, (String[])null);
         } finally {
            db.close();
         }
      }

      // Written only after the comparison above; writing it first would make the comparison always
      // succeed.
      PreferenceStore.putString(appContext, rewardConfig.get("rewardappcodecachekey"), appCode);
      if(RakutenReward.getInstance().getStatus() != Status.APPCODEINVALID) {
         core.restoreState(RewardSdkCore.loadSavedState(activity.getApplicationContext()));
      }

      // The core is marked resumed with this activity before start() runs.
      core.onActivityResumed(activity);
      core.start();
   }

   public static void onDestroy() {
      RewardSdkCore core = RewardSdkCore.getInstance();
      // All three references are cleared whichever activity they point to.
      core.createdActivity = null;
      core.startedActivity = null;
      core.resumedActivity = null;
   }

   public static void onSDKInitialize(Activity activity) {
      RewardSdkCore core = RewardSdkCore.getInstance();
      // With a null activity, nothing runs, not even completeInitialization.
      if(activity != null) {
         Context appContext = activity.getApplicationContext();
         RakutenReward.getInstance().syncUiEnabled(SettingsUtils.isUiEnabled(appContext));
         RakutenReward.getInstance().setOptedOut(!SettingsUtils.isOptedIn(appContext));
         // A writable database is opened and closed at once, before initialization is marked
         // complete.
         new DatabaseHelper(appContext).getWritableDatabase().close();
         core.completeInitialization();
      }
   }
}
