package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.ui.text.TextStyle

/**
 * Typography for shorts components
 */
data class ShortsTypography(
    val cardFooter: TextStyle,
    val cardHeader: TextStyle,
    val couponExplanation: TextStyle,
    val videoTitle: TextStyle,
    val publisherInfo: TextStyle,
    val videoTags: TextStyle,
    val videoInfoButton: TextStyle,
    val videoErrorDialog: TextStyle,
    val tutorialTitle: TextStyle,
    val tutorialExplanation: TextStyle,
    val tutorialIncentiveExplanation: TextStyle,
)
