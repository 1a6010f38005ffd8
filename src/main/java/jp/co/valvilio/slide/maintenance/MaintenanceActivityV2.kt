/*
 * Shows a screen that either announces maintenance or asks the user to update, and decides from
 * mock flags, remote parameters and server responses whether either state applies. onCreate reads
 * Intent extras: a MaintenanceModel extra selects the maintenance setup, otherwise the
 * VersionModel and URL extras fill the force-update setup, and both setups write the same three
 * binding views. The companion's checkMaintenance and checkForceUpdate do their lookups on an IO
 * coroutine, store the outcome in AppPref and call back on the main thread with the model to show.
 * createForceUpdateIntent builds the Intent that onCreate expects, and maintenanceChecking is
 * shared process-wide so the remote-parameter listener is registered once.
 */
package jp.co.valvilio.slide.maintenance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil

import java.util.concurrent.atomic.AtomicBoolean

import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.BaseTrackingActivity
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.common.setting.SettingService
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.common.util.FirebaseRemoteParameters
import jp.co.valvilio.slide.databinding.ActivityMaintenanceV2Binding
import jp.co.valvilio.slide.debug.LauncherActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaintenanceActivityV2 : BaseTrackingActivity() {

    lateinit var binding: ActivityMaintenanceV2Binding

    /**
     * Both arguments may be null: a null model yields just the base title and an empty message,
     * and a null or empty URL turns the button into a close action instead of a link.
     */
    private fun setupForForceUpdateMode(
        versionModel: VersionModel?,
        forceUpdateUrl: String?
    ) {
        // Title
        val title = versionModel?.latestVersionString
        val message = versionModel?.message

        // With latestVersionString "2.0" the title becomes the base title, a space, the
        // latest-version label and "2.0", with no separator between the label and the version.
        binding.d.text = if (title.isNullOrEmpty()) {
            resources.getString(R.string.force_update_v2_title)
        } else {
            resources.getString(R.string.force_update_v2_title) + " " +
                    resources.getString(R.string.force_update_v2_latest_version) +
                    title
        }

        // message
        binding.c.text = if (message.isNullOrEmpty()) {
            // No message
            ""
        } else {
            message
        }

        // Buttons / Link
        if (forceUpdateUrl.isNullOrEmpty()) {
            // Without a URL there is nothing to open, so finishing this activity is the button's
            // only action.
            binding.b.textView.text = resources.getString(R.string.force_update_v2_button_close_text)
            binding.b.setOnClickListener { finish() }
        } else {
            binding.b.textView.text = resources.getString(R.string.force_update_v2_button)
            binding.b.setOnClickListener {
                // Resolves through ACTION_VIEW to whichever app handles the URI's scheme; from
                // createForceUpdateIntent this is a market URI.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(forceUpdateUrl)))
            }
        }
    }

    /**
     * Each empty field falls back to a string resource, so a title and message are shown even when
     * the model is null.
     */
    private fun setupForMaintenanceMode(maintenanceModel: MaintenanceModel?) {
        // Title
        val title = maintenanceModel?.title
        if (title.isNullOrEmpty()) {
            binding.d.text = resources.getString(R.string.maintenance_over_title)
        } else {
            binding.d.text = title
        }

        // Message
        val message = maintenanceModel?.message
        if (message.isNullOrEmpty()) {
            binding.c.text = resources.getString(R.string.maintenance_default_message)
        } else {
            binding.c.text = message
        }

        // Buttons / Link
        val announcementUrl = maintenanceModel?.announcementUrl
        // The link is offered only for a non-null URL that URLUtil accepts; anything else,
        // including an empty string, makes the button close the screen.
        if (announcementUrl != null && URLUtil.isValidUrl(announcementUrl)) {
            binding.b.textView.text = resources.getString(R.string.maintenance_ok)
            binding.b.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(announcementUrl)))
            }
        } else {
            binding.b.textView.text = resources.getString(R.string.maintenance_ok_no)
            binding.b.setOnClickListener { finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must be set before either setup method runs, because both write through it.
        binding = ActivityMaintenanceV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get parameters from intent
        val forceUpdateModel = `getIntent`().getParcelableExtra<VersionModel>("forceUpdateModel")
        val forceUpdateUrl = `getIntent`().getStringExtra("forceUpdateUrl")

        // Is it in Maintenance Mode?, or Force Update Mode
        val maintenanceModel =
            `getIntent`().getParcelableExtra<MaintenanceModel>("maintenanceModel")
        // Maintenance takes priority: when both kinds of extras are present, the version extras
        // are ignored.
        if (maintenanceModel != null) {
            setupForMaintenanceMode(maintenanceModel)
        } else {
            setupForForceUpdateMode(forceUpdateModel, forceUpdateUrl)
        }
    }

    companion object {

        @JvmField
        val maintenanceChecking = AtomicBoolean(false)

        /**
         * Returns null when the mock flag short-circuits the check, otherwise the Job of the
         * lookup, which runs in a fresh IO scope not tied to any lifecycle.
         */
        @JvmStatic
        fun checkMaintenance(
            mMockService: MockService,
            mAppPref: AppPref,
            mSettingService: SettingService,
            onMaintenance: ((maintenanceModel: MaintenanceModel) -> Unit)?
        ): Job? {
            // The mock path sets maintenance on and invokes the callback synchronously on the
            // calling thread with a fixed model, with no network or remote-config calls.
            return if (mMockService.getBooleanValue("maintenance")) {
                val hardcodeMaintenanceModel = LauncherActivity.getHardcodedMaintenanceModel()
                mAppPref.setMaintenance(true)

                onMaintenance?.invoke(hardcodeMaintenanceModel)
                null
            } else {
                // Re-run the check once remote parameters have been updated (registered only once)
                if (maintenanceChecking.compareAndSet(false, true)) {
                    // On update the listener calls checkMaintenance again with the same arguments;
                    // that nested call finds the flag already true and skips registration, so
                    // updates retrigger the check without stacking listeners.
                    FirebaseRemoteParameters().fetchAndNotify(object: FirebaseRemoteParameters.OnUpdateListener {
                        override fun onUpdated() {
                            checkMaintenance(
                                mMockService,
                                mAppPref,
                                mSettingService,
                                onMaintenance
                            )
                        }
                    })
                }

                mSettingService.prepare()

                CoroutineScope(Dispatchers.IO).launch {
                    // Use loaded data from firebase remote config
                    var result: MaintenanceModel? = RemoteParametersPref.get().maintenanceModel
                    // A null remote-config model makes the !! throw; the catch absorbs it, so no
                    // request is sent and result stays null. A model with serverDown set, or a
                    // failed request, keeps the remote-config value.
                    try {
                        // Ask the server only when it is not marked as down
                        if (!result!!.serverDown) {
                            result = mSettingService.fetchMaintenance().execute()
                        }
                    } catch (e: Exception) {
                        // Keep the value from remote config
                    }

                    // A null result clears the maintenance flag; otherwise the flag follows
                    // maintenanceStatus.
                    mAppPref.setMaintenance(result != null && result.maintenanceStatus)

                    // Any non-null model reaches the callback, including one whose
                    // maintenanceStatus is false.
                    result?.let {
                        withContext(Dispatchers.Main) { onMaintenance?.invoke(it) }
                    }
                }
            }
        }

        fun checkForceUpdate(
            mMockService: MockService,
            mAppPref: AppPref,
            mSettingService: SettingService,
            showVersionWarning: Boolean,
            onUpdated: ((versionModel: VersionModel) -> Unit)?
        ): Job? {
            return if (mMockService.getBooleanValue("forceUpdate")) {
                mAppPref.setForceUpdate(true)

                val versionModel = LauncherActivity.getHardcodedVersionModel()
                onUpdated?.invoke(versionModel)

                null
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    // Version code of this build
                    val currentVersionCode = 158
                    // Set only in the blacklist and required-version branches, so a failed request
                    // or an optional update leaves the force-update flag false.
                    var isForcedUpdate = false

                    val result: VersionModel? = try {
                        val versionRequest = mSettingService.fetchVersion()

                        val versionModel = versionRequest.execute()
                        val blacklist = versionModel.blacklist
                        // A blacklisted version code forces the update even when it is not below
                        // requiredVersionInt.
                        if (blacklist?.contains(currentVersionCode) == true) {
                            // Should update
                            isForcedUpdate = true
                            versionModel
                        } else {
                            // With requiredVersionInt 160, 158 < 160 forces the update; with
                            // required 150 and latest 160, only the optional-notice branch
                            // applies.
                            if (currentVersionCode < versionModel.requiredVersionInt) {
                                // Should update
                                isForcedUpdate = true
                                versionModel
                            } else if (currentVersionCode < versionModel.latestVersionInt) {
                                // A newer version exists, check if we should notify again
                                if (System.currentTimeMillis() > mAppPref.prefs.getLong("appNextNotice", 0L)) {
                                    // Notify again
                                    mAppPref.setUpdateTime(System.currentTimeMillis(), showVersionWarning)
                                    // Reached only when the current time is past the stored
                                    // appNextNotice value, which defaults to 0, so the first check
                                    // with no stored value notifies; setUpdateTime runs before the
                                    // model is returned.
                                    versionModel
                                } else {
                                    // Do nothing, not yet time to notify
                                    null
                                }
                            } else {
                                // Nothing to do. We are in latest version
                                null
                            }
                        }
                    } catch (e: Exception) {
                        // Do nothing
                        null
                    }

                    // Written after every attempt, so an exception resets a previously stored
                    // force-update state to false.
                    mAppPref.setForceUpdate(isForcedUpdate)

                    // Forced and optional-notice cases both deliver the model; the force-update
                    // flag written just above is what distinguishes them.
                    result?.let {
                        withContext(Dispatchers.Main) { onUpdated?.invoke(it) }
                    }
                }
            }
        }

        /**
         * With no maintenanceModel extra, onCreate opens this Intent in force-update mode and the
         * button opens a fixed market URI for this app's package.
         */
        @JvmStatic
        fun createForceUpdateIntent(context: Context, versionModel: VersionModel): Intent =
            Intent(context, MaintenanceActivityV2::class.java).apply {
                putExtra("forceUpdateModel", versionModel)
                putExtra("forceUpdateUrl", "market://details?id=jp.co.valvilio.slide")
            }
    }
}
