/*
 * Reads one locally stored ad record through a Room SQLite connection, matched by genericId and by
 * the integer code of the ad filter type. The class is a function object: invoke receives an open
 * SQLiteConnection and uses queryKind to pick a table. 0 selects the SlideAdLocalEntity table and
 * any other value selects the SlideAdLocalEngageEntity table. It then prepares and binds the
 * statement and maps the first result row onto a newly built entity. Each branch closes its
 * statement in a finally block and returns null when no row matches. The connection is only
 * borrowed for one call and is never closed here.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import java.util.Date
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity

/**
 * Room query that loads a [SlideAdLocalEntity] or a [SlideAdLocalEngageEntity]
 * by genericId and adFilterType, or null when no row matches.
 *
 * @param genericId ad genericId
 * @param adFilterType ad filter type
 * @param queryKind 0 = AdLocalEntity query, any other value = AdLocalEngageEntity query
 */
class AdLocalEntityQuery(
    val genericId: String,
    val adFilterType: AdFilterType,
    val queryKind: Int,
) : Function1<SQLiteConnection, Any?> {

    /**
     * Both branches bind the same two arguments and read only the first row the statement yields,
     * so if several rows matched, only the first one SQLite returns would be mapped. For example,
     * queryKind 0 returns a SlideAdLocalEntity or null, while queryKind 1 or -3 returns a
     * SlideAdLocalEngageEntity or null, both typed here as Any?.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        return when (queryKind) {
            0 -> {
                //SELECT * FROM SlideAdLocalEntity WHERE SALEgenericId=? AND SALEadFilterType=?
                val _sql = "SELECT * FROM SlideAdLocalEntity WHERE SALEgenericId = ? AND SALEadFilterType = ?"
                // The statement is prepared outside the try, so a prepare failure propagates with
                // nothing to close; once prepared, the finally below closes it even when a column
                // lookup or a conversion throws.
                val _stmt = _connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, genericId)
                    _argIndex = 2
                    // Placeholder indices are 1-based and follow the order of the ? marks:
                    // genericId first, then the filter type as its integer code, which must be the
                    // same code that adFilterTypeFromCode turns back into the enum when the row is
                    // read.
                    _stmt.bindLong(_argIndex, EnumConverters.adFilterTypeToCode(adFilterType).toLong())
                    // Column positions are looked up by name before stepping, so the mapping does
                    // not depend on the column order of SELECT *; a missing column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    val _columnIndexOfGenericId = getColumnIndexOrThrow(_stmt, "SALEgenericId")
                    val _columnIndexOfAdFilterType = getColumnIndexOrThrow(_stmt, "SALEadFilterType")
                    val _columnIndexOfLandingPageUrl = getColumnIndexOrThrow(_stmt, "SALElandingPageUrl")
                    val _columnIndexOfPointUnit = getColumnIndexOrThrow(_stmt, "SALEpointUnit")
                    val _columnIndexOfFillerTitle = getColumnIndexOrThrow(_stmt, "SALEfillerTitle")
                    val _columnIndexOfClick = getColumnIndexOrThrow(_stmt, "SALEadClick")
                    val _columnIndexOfLastUpdateTimestamp = getColumnIndexOrThrow(_stmt, "SALElastUpdateTimestamp")
                    val _columnIndexOfLdpi = getColumnIndexOrThrow(_stmt, "SALEadImageSetldpi")
                    val _columnIndexOfMdpi = getColumnIndexOrThrow(_stmt, "SALEadImageSetmdpi")
                    val _columnIndexOfHdpi = getColumnIndexOrThrow(_stmt, "SALEadImageSethdpi")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "SALEadImageSetlogo")
                    val _columnIndexOfSdate = getColumnIndexOrThrow(_stmt, "SALEperiodsdate")
                    val _columnIndexOfEdate = getColumnIndexOrThrow(_stmt, "SALEperiodedate")
                    // step() returns true when a row is available; it is called only once, and a
                    // false result yields null.
                    val _result: SlideAdLocalEntity? = if (_stmt.step()) {
                        val _tmpAdImageSet: SlideAdImageSetEntity
                        val _tmpLdpi: String?
                        if (_stmt.isNull(_columnIndexOfLdpi)) {
                            _tmpLdpi = null
                        } else {
                            _tmpLdpi = _stmt.getText(_columnIndexOfLdpi)
                        }
                        val _tmpMdpi: String?
                        if (_stmt.isNull(_columnIndexOfMdpi)) {
                            _tmpMdpi = null
                        } else {
                            _tmpMdpi = _stmt.getText(_columnIndexOfMdpi)
                        }
                        val _tmpHdpi: String?
                        if (_stmt.isNull(_columnIndexOfHdpi)) {
                            _tmpHdpi = null
                        } else {
                            _tmpHdpi = _stmt.getText(_columnIndexOfHdpi)
                        }
                        val _tmpLogo: String?
                        if (_stmt.isNull(_columnIndexOfLogo)) {
                            _tmpLogo = null
                        } else {
                            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        }
                        // The image set and the period are built first from their prefixed columns
                        // of the same row, and they are attached to the outer entity only after
                        // its own fields are set.
                        _tmpAdImageSet = SlideAdImageSetEntity()
                        _tmpAdImageSet.ldpi = _tmpLdpi
                        _tmpAdImageSet.mdpi = _tmpMdpi
                        _tmpAdImageSet.hdpi = _tmpHdpi
                        _tmpAdImageSet.logo = _tmpLogo
                        val _tmpPeriod: SlideTimePeriodEntity
                        val _tmpSdate: Date?
                        val _tmp: Long
                        // Period bounds are stored as Long milliseconds and wrapped with
                        // Date(long); a stored 1000 becomes a Date one second after the epoch.
                        _tmp = _stmt.getLong(_columnIndexOfSdate)
                        _tmpSdate = Date(_tmp)
                        val _tmpEdate: Date?
                        val _tmp_1: Long
                        _tmp_1 = _stmt.getLong(_columnIndexOfEdate)
                        _tmpEdate = Date(_tmp_1)
                        _tmpPeriod = SlideTimePeriodEntity()
                        _tmpPeriod.sdate = _tmpSdate
                        _tmpPeriod.edate = _tmpEdate
                        val _entity = SlideAdLocalEntity()
                        val _tmpGenericId: String
                        _tmpGenericId = _stmt.getText(_columnIndexOfGenericId)
                        _entity.genericId = _tmpGenericId
                        val _tmpAdFilterType: Int
                        val _tmp_2: Long
                        _tmp_2 = _stmt.getLong(_columnIndexOfAdFilterType)
                        // The filter code is read as Long, narrowed to Int and mapped back to the
                        // enum through EnumConverters, the reverse of the conversion used when
                        // binding.
                        _tmpAdFilterType = _tmp_2.toInt()
                        val _tmpAdFilterType_1: AdFilterType
                        _tmpAdFilterType_1 = EnumConverters.adFilterTypeFromCode(_tmpAdFilterType)
                        _entity.adFilterType = _tmpAdFilterType_1
                        val _tmpLandingPageUrl: String?
                        if (_stmt.isNull(_columnIndexOfLandingPageUrl)) {
                            _tmpLandingPageUrl = null
                        } else {
                            _tmpLandingPageUrl = _stmt.getText(_columnIndexOfLandingPageUrl)
                        }
                        _entity.landingPageUrl = _tmpLandingPageUrl
                        val _tmpPointUnit: Int
                        val _tmp_3: Long
                        _tmp_3 = _stmt.getLong(_columnIndexOfPointUnit)
                        _tmpPointUnit = _tmp_3.toInt()
                        _entity.pointUnit = _tmpPointUnit
                        val _tmpFillerTitle: String?
                        if (_stmt.isNull(_columnIndexOfFillerTitle)) {
                            _tmpFillerTitle = null
                        } else {
                            _tmpFillerTitle = _stmt.getText(_columnIndexOfFillerTitle)
                        }
                        _entity.fillerTitle = _tmpFillerTitle
                        val _tmpClick: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfClick).toInt()
                        // The click flag is stored as an integer; any non-zero value reads as
                        // true, so 1 or 2 gives true and only 0 gives false.
                        _tmpClick = _tmp_4 != 0
                        _entity.click = _tmpClick
                        val _tmpLastUpdateTimestamp: Date?
                        val _tmp_5: Long
                        _tmp_5 = _stmt.getLong(_columnIndexOfLastUpdateTimestamp)
                        // Same millisecond-to-Date conversion as the period dates.
                        _tmpLastUpdateTimestamp = Date(_tmp_5)
                        _entity.lastUpdateTimestamp = _tmpLastUpdateTimestamp
                        _entity.adImageSet = _tmpAdImageSet
                        _entity.period = _tmpPeriod
                        _entity
                    } else {
                        null
                    }
                    _result
                } finally {
                    // Closing here releases the statement on both the matching path and the empty
                    // path, while the connection stays open for the caller.
                    _stmt.close()
                }
            }

            else -> {
                //SELECT * FROM SlideAdLocalEngageEntity WHERE SALENEgenericId=? AND SALENEadFilterType=?
                val _sql = "SELECT * FROM SlideAdLocalEngageEntity WHERE SALENEgenericId = ? AND SALENEadFilterType = ?"
                // This branch follows the same sequence of prepare, bind, look up, step and close
                // against SlideAdLocalEngageEntity, with only four mapped columns.
                val _stmt = _connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, genericId)
                    _argIndex = 2
                    // Bound with the same converter as the first branch, so the filter type is
                    // compared as the same integer code in both tables.
                    _stmt.bindLong(_argIndex, EnumConverters.adFilterTypeToCode(adFilterType).toLong())
                    val _columnIndexOfGenericId = getColumnIndexOrThrow(_stmt, "SALENEgenericId")
                    val _columnIndexOfAdFilterType = getColumnIndexOrThrow(_stmt, "SALENEadFilterType")
                    val _columnIndexOfEngagement = getColumnIndexOrThrow(_stmt, "SALENEadEngagement")
                    val _columnIndexOfLastUpdateTimestamp = getColumnIndexOrThrow(_stmt, "SALENElastUpdateTimestamp")
                    val _result: SlideAdLocalEngageEntity? = if (_stmt.step()) {
                        val _entity = SlideAdLocalEngageEntity()
                        val _tmpGenericId: String
                        _tmpGenericId = _stmt.getText(_columnIndexOfGenericId)
                        _entity.genericId = _tmpGenericId
                        val _tmpAdFilterType: Int
                        val _tmp: Long
                        _tmp = _stmt.getLong(_columnIndexOfAdFilterType)
                        _tmpAdFilterType = _tmp.toInt()
                        val _tmpAdFilterType_1: AdFilterType
                        _tmpAdFilterType_1 = EnumConverters.adFilterTypeFromCode(_tmpAdFilterType)
                        _entity.adFilterType = _tmpAdFilterType_1
                        val _tmpEngagement: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfEngagement).toInt()
                        // Engagement uses the same integer-to-Boolean rule: non-zero is true and 0
                        // is false.
                        _tmpEngagement = _tmp_1 != 0
                        _entity.engagement = _tmpEngagement
                        val _tmpLastUpdateTimestamp: Date?
                        val _tmp_2: Long
                        _tmp_2 = _stmt.getLong(_columnIndexOfLastUpdateTimestamp)
                        // lastUpdateTimestamp is read as epoch milliseconds, as in the first
                        // branch.
                        _tmpLastUpdateTimestamp = Date(_tmp_2)
                        _entity.lastUpdateTimestamp = _tmpLastUpdateTimestamp
                        _entity
                    } else {
                        null
                    }
                    _result
                } finally {
                    // Released in finally whether a row was found, none matched, or mapping threw.
                    _stmt.close()
                }
            }
        }
    }
}
