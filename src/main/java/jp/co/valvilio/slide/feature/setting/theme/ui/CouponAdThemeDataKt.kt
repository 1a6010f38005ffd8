/*
 * A composition local for coupon ad styling; readers with no provider above them get
 * CouponAdThemeData.simple.
 */
@file:JvmName("CouponAdThemeDataKt")

package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.runtime.compositionLocalOf

val LocalCouponAdThemeData = compositionLocalOf { CouponAdThemeData.simple }
