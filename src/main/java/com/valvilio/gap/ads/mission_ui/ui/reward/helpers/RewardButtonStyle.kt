package com.valvilio.gap.ads.mission_ui.ui.reward.helpers

/** The reward button's default image: for light or for dark backgrounds. */
enum class RewardButtonStyle { LIGHT, DARK }
