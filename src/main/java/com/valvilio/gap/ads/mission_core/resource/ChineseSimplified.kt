/*
 * Simplified Chinese entry, chosen for the "Hans" script in RewardStringResource.
 */
package com.valvilio.gap.ads.mission_core.resource

object ChineseSimplified: SupportedLocale("zh-CN")
