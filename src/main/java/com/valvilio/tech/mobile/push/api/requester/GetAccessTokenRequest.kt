package com.valvilio.tech.mobile.push.api.requester

/**
 * Request of getting access token.
 */
internal class GetAccessTokenRequest(requester: TokenRequester) : TokenBaseRequest(requester)
