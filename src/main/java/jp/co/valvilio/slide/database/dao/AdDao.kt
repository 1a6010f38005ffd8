/*
 * Declares the data-access contract for deleting and reading ad records by id.
 */
package jp.co.valvilio.slide.database.dao

import jp.co.valvilio.slide.database.entity.AdDataEntity

interface AdDao {

    fun deleteAd(adId: Long)

    fun getAdData(adId: Long): AdDataEntity?
}
