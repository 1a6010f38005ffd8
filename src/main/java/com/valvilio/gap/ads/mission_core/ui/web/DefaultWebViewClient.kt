package com.valvilio.gap.ads.mission_core.ui.web

import android.webkit.WebViewClient

/** The SDK's base WebViewClient: the platform's default handling, for the SDK's screens to build on. */
open class DefaultWebViewClient : WebViewClient()
