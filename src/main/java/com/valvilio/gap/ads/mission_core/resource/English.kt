/*
 * English entry, with a language-only code and no country.
 */
package com.valvilio.gap.ads.mission_core.resource

object English: SupportedLocale("en")
