/*
 * Finishes a suspended access-token request from a successful response by reading the token out of
 * the parsed body and resuming the waiting coroutine with it.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.model.GetApicTokenResponse
import com.valvilio.gap.ads.mission_core.data.AuthInvalidRequestException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Successful-response callback: extracts [GetApicTokenResponse.getAccessToken] and resumes.
 */
internal class AccessTokenResumer(
    private val continuation: Continuation<String>
) : (Response<*>) -> Unit {

    override operator fun invoke(response: Response<*>) {
        // A null body gives a null token, just as a body with no access token does.
        val token = (response.get() as GetApicTokenResponse?)?.accessToken
        // A missing token resumes the caller with AuthInvalidRequestException, so it never
        // receives a null string as a token.
        if (token == null) {
            continuation.resumeWithException(AuthInvalidRequestException())
        } else {
            continuation.resume(token)
        }
    }
}
