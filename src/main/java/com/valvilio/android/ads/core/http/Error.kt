package com.valvilio.android.ads.core.http

/**
 * The failed [State]s of a request. The exception message and cause come from detail.
 */
sealed class Error(val detail: ErrorDetail? = null) : RuntimeException(detail?.message, detail?.reason), State {
    class UNAUTHENTICATED(detail: ErrorDetail? = null) : Error(detail)
    class CLIENT_ERROR(detail: ErrorDetail? = null) : Error(detail)
    class SERVER_ERROR(detail: ErrorDetail? = null) : Error(detail)
    class NETWORK_ERROR(detail: ErrorDetail? = null) : Error(detail)
    class TIMEOUT_ERROR(detail: ErrorDetail? = null) : Error(detail)
    class UNKNOWN_PROTOCOL(detail: ErrorDetail? = null) : Error(detail)
    class UNKNOWN(detail: ErrorDetail? = null) : Error(detail)
}
