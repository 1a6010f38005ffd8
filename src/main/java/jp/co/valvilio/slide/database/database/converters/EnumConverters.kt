package jp.co.valvilio.slide.database.database.converters

import androidx.room.TypeConverter
import jp.co.valvilio.api.sps.slide.ads.model.type.AdIncentiveCondition
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.api.sps.slide.ads.model.type.LtvType
import jp.co.valvilio.api.sps.slide.ads.model.type.ViewType
import jp.co.valvilio.slide.common.ads.model.AdFilterType

/**
 * Type converters for enum and data classes in the Room database.
 *
 * This object provides conversion methods between enum values and their database representations.
 * It handles various enum types used throughout the application including ad-related enums and
 * ButtonType converters.
 *
 * All methods are static.
 */
public object EnumConverters {
    /** 
     * Converts AdFilterType enum to its database integer representation.
     * @param adFilterType The AdFilterType to convert
     * @return Integer code representing the AdFilterType
     */
    @JvmStatic
    @TypeConverter
    fun adFilterTypeToCode(adFilterType: AdFilterType): Int =
        adFilterType.code

    /** 
     * Converts database integer representation to AdFilterType enum.
     * @param code Integer code representing the AdFilterType
     * @return Last AdFilterType enum value with that code, or NONE if not found
     */
    @JvmStatic
    @TypeConverter
    fun adFilterTypeFromCode(code: Int): AdFilterType =
        AdFilterType.values().lastOrNull { it.code == code } ?: AdFilterType.NONE

    /** 
     * Converts database integer representation to AdIncentiveCondition enum.
     * @param code Integer code representing the AdIncentiveCondition
     * @return Corresponding AdIncentiveCondition enum value
     */
    @JvmStatic
    @TypeConverter
    fun adIncentiveConditionFromCode(code: Int): AdIncentiveCondition =
        AdIncentiveCondition.of(code)

    /** 
     * Converts database integer representation to AdType enum.
     * @param code Integer code representing the AdType
     * @return Corresponding AdType enum value
     */
    @JvmStatic
    @TypeConverter
    fun adTypeFromCode(code: Int): AdType =
        AdType.of(code)

    /** 
     * Converts database integer representation to ButtonType enum.
     * @param value Integer value representing the ButtonType
     * @return Corresponding ButtonType enum value
     */
    @JvmStatic
    @TypeConverter
    fun buttonTypeFromCode(value: Int): ButtonType =
        ButtonType.identifyByValue(value)

    /** 
     * Converts database integer representation to ViewType enum.
     * @param code Integer code representing the ViewType
     * @return Corresponding ViewType enum value
     */
    @JvmStatic
    @TypeConverter
    fun viewTypeFromCode(code: Int): ViewType =
        ViewType.of(code)

    /** 
     * Converts string representation to LtvType enum.
     * @param enumName String representation of the LtvType
     * @return Corresponding LtvType enum value
     */
    @JvmStatic
    @TypeConverter
    fun ltvTypeFromName(enumName: String) =
        LtvType.valueOf(enumName)
}
