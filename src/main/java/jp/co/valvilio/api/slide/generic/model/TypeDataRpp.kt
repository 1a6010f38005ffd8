/*
 * TypeData variant with two URL strings, each empty by default.
 */
package jp.co.valvilio.api.slide.generic.model

data class TypeDataRpp(val contentPageUrl: String = "", val linkUrl: String = ""): TypeData
