/*
 * Carries a URL, its file name and the stored validators for one request.
 */
package com.valvilio.gap.ads.mission_remote.api.request

internal data class RemoteRequestData(
    val url: String,
    val file: String,
    val lastModified: String?,
    val etag: String?
)
