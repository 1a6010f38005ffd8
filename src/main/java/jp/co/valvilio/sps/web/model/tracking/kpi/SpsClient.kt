/*
 * Serializable value describing a client: one required screen plus optional attributes.
 */
package jp.co.valvilio.sps.web.model.tracking.kpi

import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen
import kotlinx.serialization.Serializable

/**
 * Only screen must be supplied; every other field defaults to null, so a client can be built from
 * the screen alone.
 */
@Serializable
data class SpsClient(
    val screen: WebViewCallingScreen,
    val theme: String? = null,
    val testGroup: String? = null,
    val version: String? = null,
    val code: Int? = null,
    val installReferral: String? = null,
    val adjustInstallId: String? = null,
    val hostVersion: String? = null
)
