package jp.co.valvilio.slide.common

import java.util.Calendar
import java.util.Date

/**
 * How long a cached API model stays fresh: [amount] units of the java.util.Calendar [field]
 * (Calendar.HOUR_OF_DAY = 11, Calendar.MINUTE = 12), counted from the model's date.
 */
data class ApiCappingTime(val field: Int, val amount: Int)

/**
 * What ApiModelManager needs to serve one model: the stored copy, a fresh one from the server, the
 * capping time and the date the stored copy was fetched. Callers implement either the model-based
 * pair (getCappingTime/getModelDate or getExpiryDate) or the parameter-based one
 * (getFrequency/getLastUpdateTime); each falls back on the other.
 */
interface ApiModelCallback<T> {
    fun getModelFromDb(): T?

    fun getModelFromServer(): T?

    fun getCappingTime(model: T): ApiCappingTime = getFrequency(null)

    fun getModelDate(model: T): Date = getLastUpdateTime(null)

    fun getExpiryDate(model: T): Date = getModelDate(model)

    fun getFrequency(optionalParam: Boolean?): ApiCappingTime = ApiCappingTime(Calendar.MINUTE, 0)

    fun getLastUpdateTime(optionalParam: Boolean?): Date = Date(0)
}

/**
 * Cached API calls: the stored model is used while its date plus the capping time lies in the
 * future; otherwise the server is asked, and a null answer from it falls back on the stored model.
 */
object ApiModelManager {
    @JvmStatic
    fun <T> getModel(callback: ApiModelCallback<T>): T? {
        val stored = callback.getModelFromDb()
        if (stored != null) {
            val capping = callback.getCappingTime(stored)
            val freshUntil = Calendar.getInstance().apply {
                time = callback.getExpiryDate(stored)
                add(capping.field, capping.amount)
            }.time
            if (Date().before(freshUntil)) return stored
        }
        return callback.getModelFromServer() ?: stored
    }

    @JvmStatic
    fun <T> fetchModel(callback: ApiModelCallback<T>): T? = getModel(callback)

    @JvmStatic
    fun <T> submit(callback: ApiModelCallback<T>) {
        getModel(callback)
    }
}
