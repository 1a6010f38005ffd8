package com.valvilio.android.ads.core.http

import androidx.annotation.Keep

/**
 * Represent for a [State] an a [Connection] succeed but will received a url redirection to Google Play Store
 */
@Keep
object REDIRECT_PLAYSTORE: State
