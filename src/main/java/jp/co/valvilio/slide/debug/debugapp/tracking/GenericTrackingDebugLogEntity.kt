/*
 * Stores one logged tracking event as a row holding an auto-assigned id, the event's client
 * timestamp as local date-time text, and the event serialized as pretty-printed JSON. The factory
 * builds both strings from a GenericBehaviorAction.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.GsonBuilder
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.feature.search.common.toTokyoLocalDateTime
import kotlinx.datetime.Instant

@Entity
data class GenericTrackingDebugLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    val currentTime: String,
    val genericBehaviorTrackingEventJson: String,
) {
    companion object {
        fun fromGenericBehaviorAction(
            genericBehaviorAction: GenericBehaviorAction
        ): GenericTrackingDebugLogEntity {
            // clientTimeStamp is treated as whole seconds since the epoch, not milliseconds, and
            // the stored text is the toString of the converted local date-time.
            val currentTimeText =
                genericBehaviorAction.clientTimeStamp
                    .let { Instant.fromEpochSeconds(it) }
                    .toTokyoLocalDateTime()
                    .toString()
            val event =
                GsonBuilder()
                    .run {
                        setPrettyPrinting()
                        create()
                    }
                    .toJson(genericBehaviorAction)
            // A null id lets the database assign one on insert.
            return GenericTrackingDebugLogEntity(
                id = null,
                currentTime = currentTimeText,
                genericBehaviorTrackingEventJson = event,
            )
        }
    }
}
