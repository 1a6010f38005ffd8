/*
 * Supplies a new AndroidCookiesStorage on each call for Ktor's cookie handling.
 */
package jp.co.valvilio.sps.web

import io.ktor.client.plugins.cookies.CookiesStorage
import jp.co.valvilio.sps.web.webview.AndroidCookiesStorage

fun getCookiesStorage(): CookiesStorage = AndroidCookiesStorage()
