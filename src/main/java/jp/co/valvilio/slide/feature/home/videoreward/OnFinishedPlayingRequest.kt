/*
 * Asks the user-based ad service for points for the ad just played, then on the UI thread shows
 * either the success alert or an error alert followed by closing the screen.
 */
package jp.co.valvilio.slide.feature.home.videoreward

import java.util.Locale

internal suspend fun VideoRewardAdActivity.onFinishedPlayingRequest() {
    val service = userBasedAdService
    adUuid
    val adModel = slideAdModel
    secretKey
    service.callGetPointApi(
        adModel,
        { response ->
            runOnUiThread {
                // A null reply counts as failure, and so does one containing "error" in any case,
                // such as "Error: limit".
                if (response == null || response.lowercase(Locale.ROOT).contains("error")) {
                    showErrorAlert(true)
                    finish()
                } else {
                    showAlert()
                }

            }
        }
    )
}
