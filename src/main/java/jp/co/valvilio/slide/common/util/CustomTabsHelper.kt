/*
 * Holds a process-wide package name, null until assigned.
 */
package jp.co.valvilio.slide.common.util

object CustomTabsHelper {
    @Suppress("ktlint:standard:property-naming")
    var packageName: String? = null
}
