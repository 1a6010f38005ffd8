/*
 * Declares three read operations: two return lists of ad data entities and screen ad info
 * entities, and one returns a count as a Long.
 */
package jp.co.valvilio.slide.database.dao

import jp.co.valvilio.slide.database.entity.AdDataEntity
import jp.co.valvilio.slide.database.entity.ScreenAdInfoEntity

interface DebugAdDao {
    fun getAllAdDataEntity(): List<AdDataEntity>

    fun getAllScreenAdInfoEntity(): List<ScreenAdInfoEntity>

    fun getCountAdDataEntity(): Long
}
