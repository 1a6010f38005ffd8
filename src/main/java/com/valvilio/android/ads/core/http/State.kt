package com.valvilio.android.ads.core.http

/**
 * The outcome of a request: [OK], [REDIRECT_PLAYSTORE] or an [Error].
 */
interface State
