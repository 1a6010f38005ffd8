/*
 * Defines the Room row for announcementTable, keyed by id, and two list mappers that copy each
 * field one-to-one between rows and the Announcement domain model.
 */
package jp.co.valvilio.slide.data.announcements.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement

@Entity(tableName = "announcementTable")
data class AnnouncementEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val postDate: String,
    val url: String,
    val readStatus: Boolean
) {
    companion object {
        /**
         * These extensions live in the companion, so call sites must import them from
         * AnnouncementEntity.Companion. map keeps the list's order and size, and an empty list
         * maps to an empty list.
         */
        fun List<AnnouncementEntity>.toAnnouncementList(): List<Announcement> {
            return this.map {
                Announcement(
                    id = it.id,
                    title = it.title,
                    postDate = it.postDate,
                    url = it.url,
                    readStatus = it.readStatus,
                )
            }
        }

        fun List<Announcement>.toEntityList(): List<AnnouncementEntity> {
            return this.map {
                AnnouncementEntity(
                    id = it.id,
                    title = it.title,
                    postDate = it.postDate,
                    url = it.url,
                    readStatus = it.readStatus,
                )
            }
        }
    }
}
