/*
 * Decides whether the stored account status must be replaced, then saves it and tells the optional
 * callback the outcome on the main thread. ApiModelManager.getModel is given callbacks that read
 * the stored model, load a fresh one from the server or from the already fetched result, and
 * supply its timestamp and capping time. A null model or any exception reports false, and a saved
 * model reports true.
 */
package jp.co.valvilio.slide.common.user.data

import java.util.Date

import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.slide.common.ApiCappingTime
import jp.co.valvilio.slide.common.ApiModelCallback
import jp.co.valvilio.slide.common.ApiModelManager
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.domain.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Task that updates the database with the user's [UserStatus] and account status,
 * reporting on the main thread whether the update succeeded.
 */
class UpdateDbForSlideUserAccountTask(
    private val function: ((Boolean) -> Unit)?,
    private val repository: UserRepositoryImpl,
    private val result: SlideUserAccountStatusDataResult?
) {
    /**
     * Executes the task.
     */
    suspend fun execute() {
        try {
            val model =
                ApiModelManager.getModel(object : ApiModelCallback<SlideUserAccountStatusDataModel> {
                    override fun getCappingTime(model: SlideUserAccountStatusDataModel): ApiCappingTime =
                        ApiCappingTime(12, 10)

                    override fun getModelDate(model: SlideUserAccountStatusDataModel): Date {
                        return model.timestamp
                    }

                    // Only a stored row with status REGISTERED or SMS_VERIFY_OK and account status
                    // 1 counts as usable. A missing account status reads as 0, so REGISTERED with
                    // a null account status gives null here.
                    override fun getModelFromDb(): SlideUserAccountStatusDataModel? {
                        return SlideUserAccountStatusDataModel
                            .of(repository.appDataDao.getSlideUserAccountStatusDataEntity()).let {
                                val userStatus = it.userStatus
                                val accountStatus = it.accountStatus ?: 0
                                if ((userStatus == UserStatus.REGISTERED || userStatus == UserStatus.SMS_VERIFY_OK)
                                    && accountStatus == 1
                                ) {
                                    return@let it
                                }
                                return@let null
                            }
                    }

                    override fun getModelFromServer(): SlideUserAccountStatusDataModel? {
                        // With no result passed in, the terms are fetched from the account
                        // service, blocking this thread until the call ends, and a failed fetch
                        // yields null.
                        return if (result == null) {
                            val fetchResult = runBlocking {
                                repository
                                    .accountService.fetchAccountTerms()
                            }
                            if (fetchResult is Result.Success) {
                                // A success whose userStatus is null also yields null.
                                return fetchResult.data.userStatus?.let {
                                    SlideUserAccountStatusDataModel.ofSlideUserAccountStatusData(
                                        it
                                    )
                                }
                            } else {
                                null
                            }
                        } else {
                            // A supplied result is used directly, with no network call.
                            result.userStatus?.let {
                                SlideUserAccountStatusDataModel.ofSlideUserAccountStatusData(
                                    it
                                )
                            }
                        }
                    }
                })
            // A null model means nothing could be loaded, so nothing is saved and the callback
            // gets false.
            if (model == null) {
                function?.let {
                    withContext(Dispatchers.Main) {
                        it.invoke(false)
                    }
                }
                return
            }
            // Saving comes before the callback, so a true report means the row is already written.
            repository.appDataDao.saveAccountStatus(model)
            function?.let {
                withContext(Dispatchers.Main) { function.invoke(true) }
            }
        } catch (e: Exception) {
            // Falls back to a placeholder when the exception has no message, so the log line is
            // never built from null.
            val message = e.message ?: "<EMPTY_MESSAGE>"
            Timber.tag(UserRepositoryImpl.TAG)
            Timber.e("Error occurred while updating User DB info $message")
            function?.let {
                withContext(Dispatchers.Main) {
                    function.invoke(false)
                }
            }
        }
    }
}
