package unnamed

import androidx.sqlite.SQLiteConnection
import jp.co.valvilio.slide.common.ads.model.AdFilterType

/**
 * Read step of AppDataDao_Impl.getLocalAdsById (kind 0, SlideAdLocalEntity rows) and
 * getLocalEngagesById (kind 1, SlideAdLocalEngageEntity rows): every stored row of [genericId],
 * one per filter type, looked up through AdLocalEntityQuery.
 */
class MultiActionFunction(val genericId: String, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        AdFilterType.values().mapNotNull { AdLocalEntityQuery(genericId, it, kind).invoke(connection) }
}
