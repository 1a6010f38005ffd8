/*
 * Runs each given callback in order, passing true to every one.
 */
package jp.co.valvilio.slide.geo

suspend fun GeoSdkHelper.startGeo(vararg functions: (suspend (Boolean) -> Unit)) {
    functions.forEach { it(true) }
}
