/*
 * Declares three read operations: two return lists of news photo data and screen news photo info
 * entities, and one returns a count as a Long.
 */
package jp.co.valvilio.slide.database.dao

import jp.co.valvilio.slide.database.entity.NewsPhotoDataEntity
import jp.co.valvilio.slide.database.entity.ScreenNewsPhotoInfoEntity

interface NewsDao {
    fun getAllNewsPhotoDataEntity(): List<NewsPhotoDataEntity>

    fun getAllScreenNewsPhotoInfoEntity(): List<ScreenNewsPhotoInfoEntity>

    fun getCountNewsPhotoDataEntity(): Long
}
