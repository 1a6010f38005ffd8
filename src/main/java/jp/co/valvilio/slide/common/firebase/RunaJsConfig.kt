/*
 * Script settings: the inject level defaults to 0 and both script strings to null.
 */
package jp.co.valvilio.slide.common.firebase

data class RunaJsConfig(
    val jsInjectLevel: Int = 0,
    val jsInit: String? = null,
    val jsViewableImp: String? = null
)
