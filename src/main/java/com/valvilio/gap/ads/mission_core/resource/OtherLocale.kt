/*
 * Wraps any code not covered by the fixed objects, such as "fr-FR".
 */
package com.valvilio.gap.ads.mission_core.resource

class OtherLocale(code: String): SupportedLocale(code)
