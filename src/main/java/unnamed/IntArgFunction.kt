/*
 * Runs one of three jobs on the int value, chosen by kind. Kind 0 marks the announcement row whose
 * id is value as read. Kind 1 fills a float keyframe spec, using value as a time offset. Any other
 * kind reads at most value LoggingAd rows, oldest requestDatetime first, into entities. The
 * argument must be the type the kind expects: a SQLiteConnection, or a KeyframesSpecConfig<Float>
 * for kind 1. Otherwise the cast throws ClassCastException. Each database branch prepares, binds,
 * steps and closes its own statement within the call.
 */
package unnamed

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.entity.LoggingAdEntity

class IntArgFunction(val value: Int, val kind: Int) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		// Only 0 and 1 have their own branches; every other kind, negatives included, runs the
		// LoggingAd query.
		when (kind) {
			0 -> {
				val connection = p1 as SQLiteConnection
				val statement: SQLiteStatement = connection.prepare("UPDATE announcementTable SET readStatus = 1 WHERE id = ?")
				try {
					// The single placeholder is bound at index 1, since bindings are 1-based, with
					// value widened to Long. An id with no matching row updates nothing.
					statement.bindLong(1, value.toLong())
					// step() runs the UPDATE once; its result is ignored because an UPDATE returns
					// no rows.
					statement.step()
				} finally {
					// Closing in finally releases the statement even when binding or stepping
					// throws, and the exception still propagates.
					statement.close()
				}
				return Unit
			}
			1 -> {
				@Suppress("UNCHECKED_CAST")
				val config = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
				config.apply {
					// With value = 100 the float is 0.5 at 100 ms, 1.0 at 400 ms and 0.5 at 700
					// ms. The three times stay in order for any value, and stay within the 1200 ms
					// duration only while value is at most 600.
					durationMillis = 1200
					0.5f at value with LinearEasing
					1.0f at value + 300 with LinearEasing
					0.5f at 600 + value
				}
				return Unit
			}
			else -> {
				val connection = p1 as SQLiteConnection
				// LIMIT 0 yields an empty list, and in SQLite a negative limit means no limit.
				val statement: SQLiteStatement = connection.prepare("SELECT * FROM LoggingAd ORDER BY requestDatetime ASC LIMIT ?")
				try {
					statement.bindLong(1, value.toLong())
					// Column positions are looked up once before the loop, so a missing column
					// throws before any row is read.
					val idColumn = getColumnIndexOrThrow(statement, "id")
					val guestModeColumn = getColumnIndexOrThrow(statement, "guestMode")
					val adIdColumn = getColumnIndexOrThrow(statement, "adId")
					val actionTypeColumn = getColumnIndexOrThrow(statement, "actionType")
					val screenColumn = getColumnIndexOrThrow(statement, "screen")
					val positionColumn = getColumnIndexOrThrow(statement, "position")
					val appVersionColumn = getColumnIndexOrThrow(statement, "appVersion")
					val osVersionColumn = getColumnIndexOrThrow(statement, "osVersion")
					val themeColumn = getColumnIndexOrThrow(statement, "theme")
					val wifiColumn = getColumnIndexOrThrow(statement, "wifi")
					val latColumn = getColumnIndexOrThrow(statement, "lat")
					val lngColumn = getColumnIndexOrThrow(statement, "lng")
					val accuColumn = getColumnIndexOrThrow(statement, "accu")
					val altColumn = getColumnIndexOrThrow(statement, "alt")
					val altAccuColumn = getColumnIndexOrThrow(statement, "altAccu")
					val bearingColumn = getColumnIndexOrThrow(statement, "bearing")
					val bearingAccColumn = getColumnIndexOrThrow(statement, "bearingAcc")
					val speedColumn = getColumnIndexOrThrow(statement, "speed")
					val speedAccColumn = getColumnIndexOrThrow(statement, "speedAcc")
					val tmsColumn = getColumnIndexOrThrow(statement, "tms")
					val activityColumn = getColumnIndexOrThrow(statement, "activity")
					val eventColumn = getColumnIndexOrThrow(statement, "event")
					val locIdColumn = getColumnIndexOrThrow(statement, "locId")
					val geoAdIdColumn = getColumnIndexOrThrow(statement, "geoAdId")
					val durationColumn = getColumnIndexOrThrow(statement, "duration")
					val scrollColumn = getColumnIndexOrThrow(statement, "scroll")
					val trackIdColumn = getColumnIndexOrThrow(statement, "trackId")
					val deviceIdColumn = getColumnIndexOrThrow(statement, "deviceId")
					val requestDatetimeColumn = getColumnIndexOrThrow(statement, "requestDatetime")
					val genericIdColumn = getColumnIndexOrThrow(statement, "genericId")
					val genericServerTrackingColumn = getColumnIndexOrThrow(statement, "genericServerTracking")
					val list = ArrayList<LoggingAdEntity>()
					// Each step() moves to the next row and returns false after the last one,
					// which ends the loop.
					while (statement.step()) {
						val id = statement.getLong(idColumn)
						// Integer 0 maps to false and any other value maps to true.
						val guestMode = statement.getLong(guestModeColumn).toInt() != 0
						val adId = statement.getLong(adIdColumn)
						val actionType = statement.getLong(actionTypeColumn).toInt()
						val screen = statement.getLong(screenColumn).toInt()
						val position = statement.getLong(positionColumn).toInt()
						val appVersion = statement.getLong(appVersionColumn).toInt()
						val osVersion = statement.getLong(osVersionColumn).toInt()
						val theme = statement.getLong(themeColumn).toInt()
						val wifi = statement.getLong(wifiColumn).toInt()
						// These values are read as Double and narrowed to Float, so precision
						// beyond single precision is lost.
						val lat = statement.getDouble(latColumn).toFloat()
						val lng = statement.getDouble(lngColumn).toFloat()
						val accu = statement.getDouble(accuColumn).toFloat()
						val alt = statement.getDouble(altColumn).toFloat()
						val altAccu = statement.getDouble(altAccuColumn).toFloat()
						val bearing = statement.getDouble(bearingColumn).toFloat()
						val bearingAcc = statement.getDouble(bearingAccColumn).toFloat()
						val speed = statement.getDouble(speedColumn).toFloat()
						val speedAcc = statement.getDouble(speedAccColumn).toFloat()
						val tms = statement.getLong(tmsColumn)
						val activity = statement.getLong(activityColumn).toInt()
						val event = statement.getLong(eventColumn).toInt()
						val locId = statement.getLong(locIdColumn)
						val geoAdId = statement.getLong(geoAdIdColumn)
						val duration = statement.getLong(durationColumn).toInt()
						val scroll = statement.getLong(scrollColumn).toInt()
						// trackId and genericServerTracking are the only columns read with a null
						// check, so only they can be null in the entity.
						val trackId = if (statement.isNull(trackIdColumn)) null else statement.getText(trackIdColumn)
						val deviceId = statement.getText(deviceIdColumn)
						val requestDatetime = statement.getLong(requestDatetimeColumn)
						val genericId = statement.getText(genericIdColumn)
						var genericServerTracking: String? = null
						if (!statement.isNull(genericServerTrackingColumn)) {
							genericServerTracking = statement.getText(genericServerTrackingColumn)
						}
						// Arguments follow the constructor's parameter order, and many neighbours
						// share a type, so swapping two of them still compiles.
						list.add(LoggingAdEntity(id, guestMode, adId, actionType, screen, position, appVersion, osVersion, theme, wifi, lat, lng, accu, alt, altAccu, bearing, bearingAcc, speed, speedAcc, tms, activity, event, locId, geoAdId, duration, scroll, trackId, deviceId, requestDatetime, genericId, genericServerTracking))
					}
					// The list is returned from inside try, so finally closes the statement only
					// after all rows have been read.
					return list
				} finally {
					statement.close()
				}
			}
		}
	}
}
