/*
 * Captures the generic type List<String> so that Gson can rebuild stored app link lists.
 */
package com.valvilio.gap.ads.mission_core.settings

import com.google.gson.reflect.TypeToken

internal class AppLinkUrlsTypeToken : TypeToken<List<String>>()
