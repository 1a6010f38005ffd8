/*
 * Holds four nullable image strings, all null until assigned.
 */
package jp.co.valvilio.slide.model

class SlideAdImageSetModel {
	var ldpi: String? = null
	var mdpi: String? = null
	var hdpi: String? = null
	var logo: String? = null

	companion object
}
