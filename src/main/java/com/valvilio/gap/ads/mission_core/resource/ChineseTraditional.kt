/*
 * Traditional Chinese entry, chosen for the "Hant" script in RewardStringResource.
 */
package com.valvilio.gap.ads.mission_core.resource

object ChineseTraditional: SupportedLocale("zh-TW")
