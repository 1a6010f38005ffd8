/*
 * Declares account operations: suspending calls for account verification, PIN check, fetching
 * terms and updating terms, each returning a domain Result that carries either the API response or
 * an Exception, plus two non-suspending reset calls.
 */
package jp.co.valvilio.slide.service.account

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountTermsModel
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountTermsResult
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountVerifyPinCheckResult
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountVerifyResult
import jp.co.valvilio.slide.domain.Result

interface AccountService {
  /**
   * The forceRefresh flag is passed through unchanged, and each implementation decides what it
   * means.
   */
  suspend fun verifyAccount(token: String, forceRefresh: Boolean): jp.co.valvilio.slide.domain.Result<SlideUserAccountVerifyResult, Exception>
  suspend fun verifyPinCheck(pin: String): jp.co.valvilio.slide.domain.Result<SlideUserAccountVerifyPinCheckResult, Exception>
  suspend fun fetchAccountTerms(): jp.co.valvilio.slide.domain.Result<SlideUserAccountStatusDataResult, Exception>
  suspend fun updateUserAccountTerms(updateModel: SlideUserAccountTermsModel): jp.co.valvilio.slide.domain.Result<SlideUserAccountTermsResult, Exception>
  fun reset()
  /**
   * Returns Any, so callers get no typed value from this call.
   */
  fun resetUserAccountTerms(): Any
}
