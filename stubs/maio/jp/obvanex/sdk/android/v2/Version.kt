// Stand-in for the maio SDK's jp.obvanex.sdk.android.v2.Version (an ad network; its SDK is not rebuilt here): the
// version the adfurikun maio worker reports.
package jp.obvanex.sdk.android.v2

class Version private constructor() {
    override fun toString(): String = "stand-in"

    companion object {
        private val instance = Version()

        @JvmStatic
        fun getInstance(): Version = instance
    }
}
