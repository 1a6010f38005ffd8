/*
 * Downloads a text resource by URL with conditional HTTP. Unless an update is forced, the
 * validators stored under the URL's file name are sent with the request. Validators from a
 * successful or not-modified response are stored again. A not-modified reply is reported as
 * success with null content, so callers keep the copy they already have.
 */
package com.valvilio.gap.ads.mission_remote.api

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_remote.api.client.impl.ResourceApiClient
import com.valvilio.gap.ads.mission_remote.api.request.RemoteRequestData
import com.valvilio.gap.ads.mission_remote.storage.RemotePref
import com.valvilio.gap.ads.mission_remote.util.getFileName
import java.net.HttpURLConnection

class RemoteResourceClient {

    private val apiClient = ResourceApiClient()

    fun fetchResource(
        url: String,
        forceUpdate: Boolean,
        onSuccess: (String?) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // A URL with no derivable file name is rejected before any request, because that name keys
        // the stored validators.
        val fileName = url.getFileName()
        if (fileName == null) {
            RewardDebugLog.debug(TAG, "Invalid URL [$url]")
            onFailure(IllegalArgumentException("Invalid URL [$url]"))
            return
        }

        // Forcing an update sends no validators, so the server has no basis to answer not-modified
        // and returns the full body.
        val (lastModified, eTag) = if (forceUpdate) {
            null to null
        } else {
            // Cached validators from the previous download of this file
            val pref = RemotePref.INSTANCE
            pref.sharedPref.getString("last-modified-$fileName", null) to
                pref.sharedPref.getString("etag-$fileName", null)
        }

        apiClient.getData(
            RemoteRequestData(
                url = url,
                file = fileName,
                lastModified = lastModified,
                etag = eTag
            )
        ).enqueue(
            { response ->
                saveCacheHeaders(fileName, response.header)
                onSuccess(response.get<String>())
            },
            { response, error ->
                if (response?.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    RewardDebugLog.debug(TAG, "Resource [$fileName] not modified")
                    saveCacheHeaders(fileName, response.header)
                    onSuccess(null)
                } else
                    onFailure(error)
            },
            false
        )
    }

    /**
     * Each header is stored only when present, so a response lacking one leaves the earlier value
     * for that file unchanged.
     */
    private fun saveCacheHeaders(file: String, header: Header.Builder) {
        header.get("last-modified")?.let {
            RemotePref.INSTANCE.setLastModified(file, it)
        }
        header.get("etag")?.let {
            RemotePref.INSTANCE.setETag(file, it)
        }
    }

    companion object {
        private const val TAG = "RemoteResourceClient"
    }
}
