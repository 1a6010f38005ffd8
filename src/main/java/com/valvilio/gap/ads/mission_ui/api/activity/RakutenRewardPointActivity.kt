package com.valvilio.gap.ads.mission_ui.api.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_ui.R
import com.valvilio.gap.ads.mission_ui.ui.utils.setPointLabel
import com.valvilio.gap.ads.mission_ui.ui.view.PointHistoryItemView
import com.valvilio.gap.ads.mission_ui.viewmodel.PointViewModel

/** The portal's point history: one row per month with the points earned, loaded from the reward server. */
class RakutenRewardPointActivity : AppCompatActivity() {
    private val pointViewModel: PointViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rakutenreward_ui_point_activity)
        val remoteResources = getRemoteResources()
        findViewById<TextView>(R.id.rakutenrewardportal_header_title).text =
            remoteResources.getString("portal_other_point_history")
        findViewById<View>(R.id.rakutenreward_portalclose).setOnClickListener { finish() }
        val list = findViewById<LinearLayout>(R.id.rakutenreward_pointhistory_list)
        val info = findViewById<TextView>(R.id.rakutenreward_pointhistory_info)

        pointViewModel.pointHistory.observe(this) { history ->
            list.removeAllViews()
            history.forEach { entry ->
                list.addView(PointHistoryItemView(this).apply {
                    binding.rakutenrewardPointhistoryMonth.text = entry.pointdate
                    binding.rakutenrewardPointhistoryPoint.text = entry.point.toString()
                    binding.rakutenrewardPointhistoryPointtitle.setPointLabel(remoteResources, entry.point)
                })
            }
            // the view model's pointHistoryInfoVisible (a loaded history with no months), which it sets only after handing
            // the history on, so it is still the old value here
            info.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
            info.text = remoteResources.getString("portal_point_history_empty")
        }
        pointViewModel.loadPointHistory()
    }
}
