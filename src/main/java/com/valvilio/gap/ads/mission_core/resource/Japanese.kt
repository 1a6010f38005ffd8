/*
 * Japanese entry. Its code is the last-resort urlMap key in returnDefault.
 */
package com.valvilio.gap.ads.mission_core.resource

object Japanese: SupportedLocale("ja-JP")
