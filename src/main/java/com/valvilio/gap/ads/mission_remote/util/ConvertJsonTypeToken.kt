/*
 * Gson type token capturing Any, for parsing JSON without a fixed target type.
 */
package com.valvilio.gap.ads.mission_remote.util

import com.google.gson.reflect.TypeToken

class ConvertJsonTypeToken : TypeToken<Any>()
