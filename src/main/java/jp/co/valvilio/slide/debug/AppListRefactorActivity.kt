/*
 * Picker screen that lists the device's launcher apps in a four-column grid and returns the chosen
 * one to the caller. onCreate queries launchable activities, leaves out this app's own package and
 * any package named in the "ugly_ducklings" extra, and fills appInfoList, which the adapter shares
 * and indexes by position. Each grid cell's view id equals its position, so the shared click
 * listener maps the clicked view's id back into appInfoList. A separate remove entry, shown only
 * when "item_set" is true, is given id -1 to tell it apart.
 */
package jp.co.valvilio.slide.debug

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.feature.lockscreen.AppInfo

@AndroidEntryPoint
class AppListRefactorActivity : Hilt_AppListRefactorActivity() {
    private lateinit var viewManager: GridLayoutManager
    private lateinit var mAdapter: AppListRefactorAdapter
    private var usePointApps: Boolean = false
    @JvmField @Inject @Named("staging") var isStaging: Boolean = false
    private val ownPackageName: String = "jp.co.valvilio.slide"
    var callingViewId: Int = -1
    var appLauncher: Int = -1
    private val appInfoList: ArrayList<AppInfo> = ArrayList()

    /**
     * Builds the result from the clicked view's id: -1 means the remove row, and any other id is a
     * list index written by the adapter's onBindViewHolder. For example, clicking the third cell
     * (id 2) puts appInfoList[2] under "package" along with the calling_view_id read from the
     * launch intent.
     */
    private val itemClickListener = View.OnClickListener { button ->
        val resultIntent = Intent()
        when (button.id) {
            // the remove view has its id set to -1 in onCreate
            -1 -> {
                // In this case "package" holds the remove view's resource id rather than an
                // AppInfo, so the extra's type differs between the two cases.
                resultIntent.putExtra("package", R.id.remove_text_view)
            }
            else -> {
                resultIntent.putExtra("package", appInfoList[button.id])
                resultIntent.putExtra("calling_view_id", callingViewId)
            }
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        private const val DEFAULT_RESULT_CODE: Int = 0

        @JvmStatic
        fun newIntent(context: Context?): Intent? = Intent(context, AppListRefactorActivity::class.java).apply {
            putExtra("UsePointApps", true)
        }
    }

    /**
     * Result code 0 equals Android's RESULT_CANCELED, so the caller sees a cancel with no data.
     */
    override fun onBackPressed() {
        setResult(DEFAULT_RESULT_CODE)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(bundle)

        setContentView(R.layout.activity_app_list_refactor)
        // MAIN plus LAUNCHER matches the activities shown in the home launcher. With flags 0 every
        // match is returned, so a package with several launcher activities appears once for each.
        val intent = Intent("android.intent.action.MAIN", null as Uri?).apply {
            addCategory("android.intent.category.LAUNCHER")
        }
        val packageManager = packageManager
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        val uglyDuckings = getIntent().getStringArrayExtra("ugly_ducklings")
        for (resolveInfo in resolveInfoList) {
            // A missing "ugly_ducklings" extra means that only this app's own package is left out.
            if (ownPackageName != resolveInfo.activityInfo.packageName &&
                (uglyDuckings == null || !uglyDuckings.contains(resolveInfo.activityInfo.packageName))) {

                appInfoList.add(AppInfo(
                    resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName
                ))
            }
        }

        usePointApps = getIntent().getBooleanExtra("UsePointApps", false)
        callingViewId = getIntent().getIntExtra("calling_view_id", -1)
        appLauncher = getIntent().getIntExtra("app_launcher", -1)
        mAdapter = AppListRefactorAdapter(this, appInfoList, itemClickListener)

        if (getIntent().getBooleanExtra("item_set", false)) {
            findViewById<TextView>(R.id.remove_text_view).apply {
                visibility = View.VISIBLE
                // After this the view can no longer be found by R.id.remove_text_view. Adapter
                // positions start at 0, so -1 never collides with a grid cell.
                id = -1
                text = getString(R.string.quick_launch_remove)
                setOnClickListener(itemClickListener)
            }
        }
        findViewById<TextView>(R.id.activity_title).text = getString(R.string.app_installed)
        // appInfoList is fully built before the adapter is attached and is not changed afterwards,
        // so no notify calls are needed.
        viewManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.list_recycler_view).apply {
            layoutManager = this@AppListRefactorActivity.viewManager
            adapter = this@AppListRefactorActivity.mAdapter
        }
    }
}
