/*
 * Request body with one field, which Gson writes under the JSON key rtoken.
 */
package jp.co.valvilio.api.sps.common.model

import com.google.gson.annotations.SerializedName

data class SpsTokenRequestData(@SerializedName("rtoken")
                               val rtoken: String)
