package jp.co.valvilio.api.sps.generic.tracking.model

/**
 * The SPS information, which is linked to the generic KPI.
 * @property [screen] The "flow" string which represents the screen type.
 * @property [theme] The name of the theme.
 * @property [testGroup] (Optional) The name of the test group (will indicate if the app is experimental version).
 * @property [version] (Optional) The app version of the SPS app.
 * @property [code] (Optional) The app version (integer) of the SPS app.
 * @property [installReferral] (Optional) This is used to identify affiliate links or reference app
 * install campaigns before installation of the app.
 * @property [adjustInstallId] (Optional) This is the Adjust ID from Adjust SDK.
 */
data class ClientSps(
    val screen: String,
    val theme: String? = null,
    val testGroup: String? = null,
    val version: String? = null,
    val code: Int? = null,
    val installReferral: String? = null,
    val adjustInstallId: String? = null
)
