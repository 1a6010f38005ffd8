package com.valvilio.gap.ads.mission_ui.ui.reward.helpers

/** Where the badge sits on its target view. */
enum class BadgePosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER }
