/*
 * Handles a failed Volley ad request by logging the error message under the repository's tag,
 * starting repository.updateDailyAdsInDbJob() in the background, and showing a "[DailyAd]Failed"
 * message.
 */
package jp.co.valvilio.slide.service.content

import com.android.volley.Response
import com.android.volley.VolleyError
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.domain.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AdRequestErrorListener(
    private val repository: SlideAdRepositoryImpl
) : Response.ErrorListener {
    override fun onErrorResponse(volleyError: VolleyError) {
        volleyError.message.orEmpty()
            .let { eMsg ->
                Timber.tag(SlideAdRepositoryImpl.TAG)
                Timber.e("Volley error when calling ${AdFilterType.NONE} Ads api. $eMsg")
            }
        // The scope is created and not kept, so the error callback returns without waiting for the
        // database job.
        CoroutineScope(Dispatchers.IO).launch {
            repository.updateDailyAdsInDbJob()
        }
        repository.mContext.showMessage("[DailyAd]Failed")
    }
}
