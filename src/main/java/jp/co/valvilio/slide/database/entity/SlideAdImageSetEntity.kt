/*
 * Holds nullable image strings for three densities plus a logo, all null initially.
 */
package jp.co.valvilio.slide.database.entity

class SlideAdImageSetEntity {
    var ldpi: String? = null
    var mdpi: String? = null
    var hdpi: String? = null
    var logo: String? = null
}
