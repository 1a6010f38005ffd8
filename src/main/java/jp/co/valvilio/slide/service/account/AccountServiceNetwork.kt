/*
 * Wraps Volley HTTP calls to the account endpoints so that callers get either a suspending Result
 * or a blocking async request. Four suspend methods switch to Dispatchers.IO, build a
 * BaseRequest.Settings from a versioned SlideConfig URL, and add a typed request to the injected
 * RequestQueue. They then stay suspended until Volley fires the success or error listener, which
 * resumes them with Result.Success or Result.Error. resetUserAccountTerms instead returns a
 * BaseAsyncRequest whose compute adds the request to the queue and blocks on a RequestFuture. The
 * only state is lastSeedTimestampLock, which reset refreshes.
 */
package jp.co.valvilio.slide.service.account

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import javax.inject.Inject
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountTermsModel
import jp.co.valvilio.api.sps.slide.user.request.SlideUserAccountStatusDataRequest
import jp.co.valvilio.api.sps.slide.user.request.SlideUserAccountTermsRequest
import jp.co.valvilio.api.sps.slide.user.request.SlideUserAccountTermsResetRequest
import jp.co.valvilio.api.sps.slide.user.request.SlideUserAccountVerifyPinCheckRequest
import jp.co.valvilio.api.sps.slide.user.request.SlideUserAccountVerifyRequest
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountTermsResetResult
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountTermsResult
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountVerifyPinCheckResult
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountVerifyResult
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.domain.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject

/**
 * Asynchronous service calls related to accounts.
 */
class AccountServiceNetwork @Inject constructor(
        private val queue: RequestQueue
) : BaseAsyncService(), AccountService {

	/**
	 * Timestamp in milliseconds, set to the current time on creation and by [reset].
	 */
	var lastSeedTimestampLock: Long = System.currentTimeMillis()

	/**
	 * Verifies the phone number.
	 *
	 * @param phoneNumber The phone number.
	 * @param call Sent as the `call` flag of the request.
	 * @return Success with [SlideUserAccountVerifyResult], Error with [VolleyError]
	 */
	override suspend fun verifyAccount(phoneNumber: String, call: Boolean): Result<SlideUserAccountVerifyResult, Exception> = withContext(Dispatchers.IO) {
		// The coroutine stays suspended after this block returns and resumes only when Volley
		// calls one of the two listeners. A continuation may be resumed only once, so exactly one
		// listener must fire per request.
		suspendCoroutine { cont ->
			val successHandler = Response.Listener<SlideUserAccountVerifyResult> { result ->
				cont.resume(Result.Success(result))
			}
			val errorHandler = Response.ErrorListener { error ->
				cont.resume(Result.Error(error))
			}

			if (phoneNumber == null) {
				throw IllegalArgumentException("Required parameter 'phoneNumber' not set")
			}
			val httpMethod = Request.Method.POST

			val url = SlideConfig.getVersionedUrl(
					SlideConfig.SlideUrl.URL_USERS_ACCOUNT_VERIFY_REQUEST,
					SlideConfig.Version.DEFAULT
			)
			val settings = BaseRequest.Settings(httpMethod, url)

			val body: JSONObject
			// JSONObject.put can throw JSONException, which is rethrown as AssertionError. That
			// error propagates out of suspendCoroutine to the caller as a thrown exception instead
			// of becoming a Result.Error.
			try {
				var jsonObject = JSONObject()
				jsonObject.put("phoneNumber", phoneNumber)
				jsonObject.put("call", call)
				body = jsonObject
			} catch (e: JSONException) {
				throw AssertionError(e)
			}

			// Adding the request to the queue is the last step, so any exception thrown above
			// happens before a request reaches the network.
			val request = SlideUserAccountVerifyRequest(settings, body.toString(), successHandler, errorHandler)
			queue.add(request)
		}
	}

	/**
	 * Only sets lastSeedTimestampLock to the current wall-clock time in milliseconds; nothing here
	 * cancels requests already in the queue.
	 */
	override fun reset() {
		lastSeedTimestampLock = System.currentTimeMillis()
	}

	/**
	 * Fetches the user account status data.
	 *
	 * @return Success with [SlideUserAccountStatusDataResult], Error with [VolleyError]
	 */
	override suspend fun fetchAccountTerms(): Result<SlideUserAccountStatusDataResult, Exception> = withContext(Dispatchers.IO) {
		// Follows the same suspend-and-resume pattern as verifyAccount, but sends a GET with no
		// body and uses its own retry policy.
		suspendCoroutine { cont ->
			val retryPolicy = DefaultRetryPolicy(2500, 3, 1.3f)
			val builder = SlideUserAccountStatusDataRequest.Builder()
			builder.accessToken = ""

			val successHandler = Response.Listener<SlideUserAccountStatusDataResult> { result ->
				cont.resume(Result.Success(result))
			}
			val errorHandler = Response.ErrorListener { error ->
				cont.resume(Result.Error(error))
			}

			if (builder.accessToken == null) {
				throw IllegalArgumentException("Required parameter 'accessToken' not set")
			}
			val httpMethod = Request.Method.GET

			val url = SlideConfig.getVersionedUrl(
					SlideConfig.SlideUrl.URL_USERS_ACCOUNT_GET_USER_STATUS_DATA, SlideConfig.Version.DEFAULT
			)
			val settings = BaseRequest.Settings(httpMethod, url)

			val request = SlideUserAccountStatusDataRequest(settings, successHandler, errorHandler)
			// DefaultRetryPolicy(2500, 3, 1.3f) allows up to four attempts. Volley grows each
			// timeout by the integer part of timeout × 1.3, so the attempts wait 2500, 5750, 13225
			// and 30417 ms.
			request.setRetryPolicy(retryPolicy)
			queue.add(request)
		}
	}

	override fun resetUserAccountTerms(): BaseAsyncService.BaseAsyncRequest<SlideUserAccountTermsResetResult> {
		return object : BaseAsyncService.BaseAsyncRequest<SlideUserAccountTermsResetResult>() {
			/**
			 * Runs synchronously: it adds the request to the queue, and the calling thread then
			 * waits on the future, which acts as both the success and the error listener.
			 */
			override fun compute(): SlideUserAccountTermsResetResult {
				val future: RequestFuture<SlideUserAccountTermsResetResult> = RequestFuture.newFuture()

				val settings = BaseRequest.Settings(
						Request.Method.GET, SlideConfig.getVersionedUrl(
						SlideConfig.SlideUrl.URL_USERS_ACCOUNT_TERMS_RESET, SlideConfig.Version.DEFAULT
				)
				)

				// The body is always an empty JSON object serialized as {}.
				val request = SlideUserAccountTermsResetRequest(
						settings,
						JSONObject().toString(),
						future,
						future
				)
				queue.add(request)

				// get() has no timeout, so it waits until Volley delivers a result. A VolleyError
				// is not returned; it is rethrown wrapped in an ExecutionException.
				return future.get()
			}
		}
	}

	/**
	 * Updates the terms for a user account.
	 *
	 * @param model The [SlideUserAccountTermsModel].
	 *
	 * @return Success with [SlideUserAccountTermsResult], Error with [VolleyError]
	 */
	override suspend fun updateUserAccountTerms(model: SlideUserAccountTermsModel): Result<SlideUserAccountTermsResult, Exception> = withContext(Dispatchers.IO) {
		suspendCoroutine { cont ->
			val successHandler = Response.Listener<SlideUserAccountTermsResult> { result ->
				cont.resume(Result.Success(result))
			}
			val errorHandler = Response.ErrorListener { error ->
				cont.resume(Result.Error(error))
			}

			val httpMethod = Request.Method.POST

			val url = SlideConfig.getVersionedUrl(
					SlideConfig.SlideUrl.URL_USERS_ACCOUNT_UPDATE_TERM_OF_AGREEMENT_LOG,
					SlideConfig.Version.DEFAULT
			)
			val settings = BaseRequest.Settings(httpMethod, url)
			// Both headers are sent with these fixed values on every call, whatever the model
			// contains.
			settings.setHeader("termOfAgreementId", "1")
			settings.setHeader("status", "1")

			val body: JSONObject
			try {
				var jsonObject = JSONObject()
				// When agree is set, the body carries model.version under termOfAgreementId, plus
				// model.status. Otherwise it carries only agree as an explicit JSON null, because
				// JSONObject.NULL keeps the key where putting a Kotlin null would remove it.
				if (model.agree != null) {
					jsonObject.put("termOfAgreementId", model.version)
					jsonObject.put("status", model.status)
					model.token
				} else { // no agreement value set
					jsonObject.put("agree", JSONObject.NULL)
				}
				body = jsonObject
			} catch (e: JSONException) {
				throw AssertionError(e)
			}

			// The serialized body and the headers set on settings are sent together in one POST.
			val request = SlideUserAccountTermsRequest(settings, body.toString(), successHandler, errorHandler)
			queue.add(request)
		}
	}

	/**
	 * Verifies the pin code.
	 *
	 * @param pinCode The pin code to verify.
	 *
	 * @return Success with [SlideUserAccountVerifyPinCheckResult], Error with [VolleyError]
	 */
	override suspend fun verifyPinCheck(pinCode: String): Result<SlideUserAccountVerifyPinCheckResult, Exception> = withContext(Dispatchers.IO) {
		suspendCoroutine { cont ->
			val successHandler = Response.Listener<SlideUserAccountVerifyPinCheckResult> { result ->
				cont.resume(Result.Success(result))
			}
			val errorHandler = Response.ErrorListener { error ->
				cont.resume(Result.Error(error))
			}

			if (pinCode == null) {
				throw IllegalArgumentException("Required parameter 'pinCode' not set")
			}
			val httpMethod = Request.Method.POST

			val url = SlideConfig.getVersionedUrl(
					SlideConfig.SlideUrl.URL_USERS_ACCOUNT_VERIFY_PINCHECK,
					SlideConfig.Version.DEFAULT
			)
			val settings = BaseRequest.Settings(httpMethod, url)

			val body: JSONObject
			try {
				// platform is always sent as 0, whatever pin code the caller passes. Result and
				// error delivery follow the same continuation pattern as verifyAccount.
				val jsonObject = JSONObject()
				jsonObject.put("pinCode", pinCode)
				jsonObject.put("platform", 0)
				body = jsonObject
			} catch (e: JSONException) {
				throw AssertionError(e)
			}

			val request = SlideUserAccountVerifyPinCheckRequest(settings, body.toString(), successHandler, errorHandler)
			queue.add(request)
		}
	}
}
