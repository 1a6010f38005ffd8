package jp.co.valvilio.slide.debug

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.view.BannerHolder
import jp.co.valvilio.slide.feature.lockscreen.AppInfo

/**
 * The lock screen's grid of installed apps, laid out like AppListRefactorAdapter's rows. The lock
 * screen hands in the list it fills (mAppList) and the click listener; a row's id is its position.
 */
class LockScreenAppListAdapter(
    private val mActivity: Activity,
    private val appViewClickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mAppList: List<Any> = emptyList()

    override fun getItemCount(): Int = mAppList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = mAppList[position] as AppInfo
        holder.itemView.id = position
        holder.itemView.findViewById<TextView>(R.id.app_name).text = app.name
        val iconView = holder.itemView.findViewById<ImageView>(R.id.app_icon)
        try {
            iconView.setImageDrawable(mActivity.packageManager.getApplicationIcon(app.`package`))
        } catch (e: PackageManager.NameNotFoundException) {
            iconView.setImageDrawable(mActivity.packageManager.defaultActivityIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.app_grid_item, parent, false)
        rootView.setOnClickListener(appViewClickListener)
        return BannerHolder(rootView)
    }
}
