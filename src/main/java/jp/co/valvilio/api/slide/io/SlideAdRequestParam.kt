/*
 * Declares a chainable parameter builder for ad requests: each setter returns T, and build()
 * yields the finished request as Any.
 */
package jp.co.valvilio.api.slide.io

interface SlideAdRequestParam<T> {
    fun setWidth(width: Int): T

    fun setHeight(height: Int): T

    fun setLatitude(latitude: Float): T

    fun setLongitude(longitude: Float): T

    fun setKeyword(keyword: String?): T

    fun setCategory(category: String?): T

    fun setRegion(region: String?): T

    fun setLimit(limit: Int): T

    fun setOffset(offset: Int): T

    fun setVersion(version: Int): T

    fun build(): Any
}
