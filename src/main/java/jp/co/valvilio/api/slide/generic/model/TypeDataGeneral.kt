/*
 * Generic TypeData variant holding one identifier string, empty by default.
 */
package jp.co.valvilio.api.slide.generic.model

data class TypeDataGeneral(val id: String = "") : TypeData
