package unnamed

/**
 * Moved out of GeoFailureHandler (which the debug menu needs in the build): it reaches the Mintegral
 * (mbridge) ad SDK only through shrunk names, and no served library or stub holds that SDK, so this
 * file stays out of the build.
 */
object MbridgeReportBuilder {
        @JvmStatic
        fun buildReport(value: String?): com.mbridge.msdk.foundation.same.report.k {
            return com.mbridge.msdk.foundation.same.report.k.a(value).a()
        }
}
