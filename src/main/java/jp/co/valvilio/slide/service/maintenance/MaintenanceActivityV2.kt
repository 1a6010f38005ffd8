/*
 * Shows one full-screen message with a title, text and single button, either for maintenance or
 * for a forced update, chosen by which extras the companion's intents put in. onCreate fills the
 * screen once from the extras; onStart, on every start, leaves for MainActivity if a maintenance
 * screen's maintenance has ended, and otherwise subscribes to MaintenanceService so new
 * maintenance models redraw the screen. Both setup methods write the same three views, so
 * whichever runs last decides what shows.
 */
package jp.co.valvilio.slide.service.maintenance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.databinding.ActivityMaintenanceV2Binding

@AndroidEntryPoint
class MaintenanceActivityV2 : Hilt_MaintenanceActivityV2() {

    @Inject
    lateinit var appConfigHolder: AppConfigHolder
    @Inject
    lateinit var maintenanceService: MaintenanceService
    /**
     * Set in onCreate; the setup methods and the observer callback all write through it.
     */
    private lateinit var binding: ActivityMaintenanceV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        val forceUpdateModel = intent.getParcelableExtra<VersionModel>("forceUpdateModel")
        val forceUpdateUrl = intent.getStringExtra("forceUpdateUrl")
        val maintenanceModel = intent.getParcelableExtra<MaintenanceModel>("maintenanceModel")
        // A maintenance extra takes precedence; without it the force-update path runs even when
        // its extras are missing, showing the fallback title, an empty message and a close button.
        if (maintenanceModel != null) {
            setupForMaintenanceMode(maintenanceModel)
        } else {
            setupForForceUpdateMode(forceUpdateModel, forceUpdateUrl)
        }
    }

    override fun onStart() {
        super.onStart()

        // In maintenance mode this is checked on every start, so coming back here after
        // maintenance has ended sends the user to MainActivity instead.
        if (intent.getParcelableExtra<MaintenanceModel>("maintenanceModel") != null &&
            !appConfigHolder.remoteConfig.maintenanceStatus.maintenanceStatus) {
            // The three flags clear the current task so MainActivity starts fresh and back does
            // not return here; finish plus return skips subscribing.
            val intent = MainActivity.skipSplashIntent(this)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
            return
        }

        // Runs in both modes and on every start, so any model the service passes, including null,
        // is drawn through setupForMaintenanceMode with its defaults.
        maintenanceService.observeMaintenanceModel(::setupForMaintenanceMode)
    }

    private fun setupForForceUpdateMode(versionModel: VersionModel?, urlString: String?) {
        // Example: latestVersionString "2.0" gives the title text, a space, the latest-version
        // text and "2.0", with no space added before the version.
        if (versionModel?.latestVersionString?.isNotEmpty() == true) {
            binding.titleAmv2.text = resources.getString(R.string.force_update_v2_title) +
                    " " +
                    resources.getString(
                        R.string.force_update_v2_latest_version
                    ) +
                    versionModel.latestVersionString
        } else {
            binding.titleAmv2.text = resources.getString(R.string.force_update_v2_title)
        }

        if (versionModel?.message?.isNotEmpty() == true) {
            binding.messageAmv2.text = versionModel.message
        } else {
            binding.messageAmv2.text = ""
        }

        // Without a URL the button only closes the screen; a non-empty URL is opened with
        // ACTION_VIEW as given, with no isValidUrl check like the announcement URL gets.
        if (urlString?.isNotEmpty() == true) {
            binding.buttonAmv2.textView.text =
                resources.getString(R.string.force_update_v2_button)
            binding.buttonAmv2.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
            }
        } else {
            binding.buttonAmv2.textView.text =
                resources.getString(R.string.force_update_v2_button_close_text)
            binding.buttonAmv2.setOnClickListener { finish() }
        }
    }

    private fun setupForMaintenanceMode(maintenanceModel: MaintenanceModel?) {
        // A null model or empty fields fall back to the maintenance string resources for title and
        // message.
        if (maintenanceModel?.title?.isNotEmpty() == true) {
            binding.titleAmv2.text = maintenanceModel.title
        } else {
            binding.titleAmv2.text = resources.getString(R.string.maintenance_over_title)
        }

        if (maintenanceModel?.message?.isNotEmpty() == true) {
            binding.messageAmv2.text = maintenanceModel.message
        } else {
            binding.messageAmv2.text = resources.getString(R.string.maintenance_default_message)
        }

        val announcementUrl = maintenanceModel?.announcementUrl
        // The link opens only for a non-null URL that URLUtil.isValidUrl accepts; otherwise the
        // button closes the screen.
        if (announcementUrl != null && URLUtil.isValidUrl(announcementUrl)) {
            binding.buttonAmv2.textView.text =
                resources.getString(R.string.maintenance_ok)
            binding.buttonAmv2.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(announcementUrl)))
            }
        } else {
            binding.buttonAmv2.textView.text =
                resources.getString(R.string.maintenance_ok_no)
            binding.buttonAmv2.setOnClickListener { finish() }
        }
    }

    /**
     * The extra keys here must match those onCreate and onStart read; a force-update intent has no
     * maintenance extra, so onStart never redirects it.
     */
    companion object {

        @JvmStatic
        fun getForceUpdateIntent(context: Context, versionModel: VersionModel, url: String): Intent {
            return Intent(context, MaintenanceActivityV2::class.java).apply {
                putExtra("forceUpdateModel", versionModel)
                putExtra("forceUpdateUrl", url)
            }
        }

        @JvmStatic
        fun getMaintenanceActivityV2Intent(
            context: Context,
            maintenanceModel: MaintenanceModel
        ): Intent {
            return Intent(context, MaintenanceActivityV2::class.java).apply {
                putExtra("maintenanceModel", maintenanceModel)
            }
        }
    }
}
