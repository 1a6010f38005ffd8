package com.valvilio.gap.ads.client.http

/**
 * The outcome of a request: OK, REDIRECT_PLAYSTORE or an Error.
 */
interface State
