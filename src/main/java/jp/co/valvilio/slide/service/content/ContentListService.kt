/*
 * Declares the start, refresh and stop lifecycle of a content list service.
 */
package jp.co.valvilio.slide.service.content

interface ContentListService {
    fun start()

    fun refresh()

    fun stop()
}
