/*
 * Grid adapter that shows each AppInfo as its name and the icon the package manager returns for
 * its package. Views are inflated from app_grid_item and wrapped in BannerHolder. Every root view
 * carries the activity's click listener, and binding writes the position into the view id so that
 * the listener can look up the item.
 */
package jp.co.valvilio.slide.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.view.BannerHolder
import jp.co.valvilio.slide.feature.lockscreen.AppInfo

class AppListRefactorAdapter(
    private val mActivity: AppListRefactorActivity,
    private val mAppList: List<AppInfo>,
    private val appViewClickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return this.mAppList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The id is rewritten on each bind because recycled views move between positions. The
        // activity's listener relies on this id being an index into the same list.
        holder.itemView.id = position
        holder.itemView.findViewById<TextView>(R.id.app_name).apply {
            text = mAppList[position].name
        }
        holder.itemView.findViewById<ImageView>(R.id.app_icon).apply {
            // The icon is looked up by package name on every bind, so the lookup runs again each
            // time a cell is recycled.
            setImageDrawable(
                mActivity.packageManager.getApplicationIcon(
                    mAppList[position].`package`
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.app_grid_item, parent, false)
        // Attached once at creation. The listener finds its item through the view id set in
        // onBindViewHolder, not through the holder.
        rootView.setOnClickListener(appViewClickListener)
        return BannerHolder(rootView)
    }
}
