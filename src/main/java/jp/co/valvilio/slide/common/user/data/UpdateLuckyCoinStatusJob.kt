/*
 * Gets the lucky coin status through ApiModelManager, which picks between the database copy and a
 * server fetch, and saves any non-null result via the repository. Any exception is logged and
 * passed to the optional listener on the main thread.
 */
package jp.co.valvilio.slide.common.user.data

import java.util.Date

import jp.co.valvilio.slide.common.ApiCappingTime
import jp.co.valvilio.slide.common.ApiModelCallback
import jp.co.valvilio.slide.common.ApiModelManager
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Fetches the lucky coin status and saves it
 */
class UpdateLuckyCoinStatusJob(
    private val scope: CoroutineScope,
    private val repository: UserRepositoryImpl,
    private val forceRefresh: Boolean,
    private val listener: ErrorListener?
) {
    fun run() = try {
        ApiModelManager.getModel(object : ApiModelCallback<SlideLuckyCoinStatusResponseModel> {
            override fun getCappingTime(model: SlideLuckyCoinStatusResponseModel): ApiCappingTime {
                // forceRefresh only swaps the second argument from 1 to 0; the first is always 11.
                return ApiCappingTime(11, if (!forceRefresh) 1 else 0)
            }

            override fun getModelDate(model: SlideLuckyCoinStatusResponseModel): Date =
                model.slideLuckyCoinStatusTimestamp

            override fun getModelFromDb(): SlideLuckyCoinStatusResponseModel {
                val userAccount = repository.appDataDao.getUserEntity()
                // The database copy is rebuilt from the status entity stored on the user row.
                return SlideLuckyCoinStatusResponseModel.of(userAccount.slideLuckyCoinStatusResponseEntity)
            }

            override fun getModelFromServer(): SlideLuckyCoinStatusResponseModel {
                val response = repository.luckyCoinStatusService.status.execute()
                // A null response throws here, and the catch below turns that into a log line and
                // a listener call.
                return SlideLuckyCoinStatusResponseModel.ofSlideLuckyCoinStatusResponse(response!!)
            }
        })?.let { repository.saveLuckyCoinStatus(it) }
    } catch (e: Exception) {
        Timber.tag(UserRepositoryImpl.TAG)
            .e("Error occurred while updating User DB info ${e.message ?: "<EMPTY_MESSAGE>"}")

        // Report error through callback
        val errorListener = listener
        // The listener is called on the main thread whatever thread run was called on; with no
        // listener the launched coroutine does nothing.
        scope.launch(Dispatchers.Main) { errorListener?.onErrorResponse(e) }
    }
}
