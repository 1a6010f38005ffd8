package com.valvilio.gap.ads.mission_ui.ui.adapter.item

import com.valvilio.gap.ads.mission_ui.R

/** The rows of the portal's "more" tab: the remote-string key of the title and the row's icon. */
enum class MoreItem(val titleKey: String, val iconRes: Int) {
    POINT_HISTORY("portal_other_point_history", R.drawable.rakutenreward_ic_chevron_right),
    NOTICE("portal_other_notification", R.drawable.rakutenreward_ic_chevron_right),
    TERMS("portal_other_terms", R.drawable.rakutenreward_ic_chevron_right),
    PRIVACY_POLICY("portal_other_privacy", R.drawable.rakutenreward_ic_chevron_right),
    HELP("portal_other_help", R.drawable.rakutenreward_ic_chevron_right),
    LOGOUT("portal_other_logout", R.drawable.rakutenreward_ic_chevron_right),
}
