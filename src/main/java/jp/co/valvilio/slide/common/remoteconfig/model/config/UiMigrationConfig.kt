/*
 * Remote config model with one flag, which Gson maps from the new_home key.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class UiMigrationConfig(
    @SerializedName("new_home")
    val newHome: Boolean = false
)
