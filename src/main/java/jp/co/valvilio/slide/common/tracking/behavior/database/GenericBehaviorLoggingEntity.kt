package jp.co.valvilio.slide.common.tracking.behavior.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction

/**
 * This database entity is used to log user behavior and reporting.
 * This is used by [GenericBehaviorLoggingDao]
 *
 * @property insertionTime The time this event was inserted.
 */
@Entity("GenericBehaviorLoggingTable")
data class GenericBehaviorLoggingEntity(
    // should be incremented
    @PrimaryKey(autoGenerate = true) val id: Long?,
    val genericBehaviorAction: GenericBehaviorAction,
    val insertionTime: Long
) {
    /**
     * An empty companion still lets extension members be declared as
     * GenericBehaviorLoggingEntity.Companion.
     */
    companion object
}
