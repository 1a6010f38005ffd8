// Stand-in for the Fyber SDK's request error codes (only the one this stand-in reports).
package com.fyber.inneractive.sdk.external

enum class InneractiveErrorCode { NO_FILL }
