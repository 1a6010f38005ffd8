package jp.co.valvilio.slide.database.database.converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Type converter for Date objects in the Room database.
 *
 * This object provides methods to convert between Date objects and Long timestamps
 * for storage in the database. Room requires this conversion as SQLite does not
 * natively support Date objects.
 */
public object DateConverter {
    
    /**
     * Converts a Date object to its timestamp representation in milliseconds.
     *
     * @param value The Date object to convert
     * @return Long timestamp in milliseconds, or 0 if the date is null
     */
    @JvmStatic
    @TypeConverter
    public fun toTimestamp(value: Date?): Long {
        // A null Date is stored as 0, so it reads back as the epoch, Date(0), and cannot be told
        // apart from a real epoch value.
        return value?.time ?: 0
    }

    /**
     * Converts a timestamp in milliseconds to its Date representation.
     *
     * @param value Long timestamp in milliseconds; must not be null
     * @return Date object representing the timestamp
     */
    @JvmStatic
    @TypeConverter
    public fun fromTimestamp(value: Long?): Date {
        // A null value throws NullPointerException. Callers must pass a non-null timestamp.
        return Date(value!!)
    }
}
