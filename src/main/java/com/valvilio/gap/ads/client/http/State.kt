package com.valvilio.gap.ads.client.http

/** State of a response: OK, REDIRECT_PLAYSTORE or one of the Error kinds. */
interface State
