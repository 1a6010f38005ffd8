package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.os.Bundle

/**
 * [AppRatBackend] reads backend configuration from the app's manifest meta-data.
 *
 * @param context App context.
 */
class AppRatBackend(context: Context) {

    // Manifest meta-data of the app.
    val metaData: Bundle? = Util.getApplicationInfo(context).metaData
}
