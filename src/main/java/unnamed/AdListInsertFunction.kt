package unnamed

import androidx.sqlite.SQLiteConnection
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdEntity

/**
 * Write step of AppDataDao_Impl.replaceAds (mode 1): the ads stored under [adFilterType] are
 * removed and [ads] are written under that filter type in the same transaction; the result is
 * the number of ads written.
 */
class AdListInsertFunction(
    val dao: AppDataDao_Impl,
    val ads: List<SlideAdEntity>,
    val mode: Int,
    val adFilterType: AdFilterType,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        AdFilterQuery(adFilterType, 3).invoke(connection)
        ads.forEach { it.adFilterType = adFilterType }
        dao.adInsertAdapter.insert(connection, ads)
        return ads.size
    }
}
