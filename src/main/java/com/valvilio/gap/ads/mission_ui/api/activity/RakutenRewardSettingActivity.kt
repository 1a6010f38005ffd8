package com.valvilio.gap.ads.mission_ui.api.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_ui.R
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiSettingActivityBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardSettingItemAdapter
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.SettingItem

/** The portal's settings: whether the SDK shows its own mission notifications (RakutenRewardConfig.isUiEnabled). */
class RakutenRewardSettingActivity : AppCompatActivity() {
    private lateinit var binding: RakutenrewardUiSettingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RakutenrewardUiSettingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val remoteResources = getRemoteResources()
        binding.headerTitle = remoteResources.getString("portal_other_notification")
        binding.rakutenrewardToolbar.rakutenrewardPortalclose.setOnClickListener { finish() }

        val items = arrayListOf(
            SettingItem(SettingItem.PointNotification("portal_setting_notification"), RakutenRewardConfig.isUiEnabled())
        )
        val adapter = RakutenRewardSettingItemAdapter(this, R.layout.rakutenreward_ui_setting_row, items) { type, checked ->
            if (type is SettingItem.PointNotification) RakutenRewardConfig.isUiEnabled = checked
        }
        adapter.setRemoteResources(remoteResources)
        binding.rakutenrewardSettingList.adapter = adapter
    }
}
