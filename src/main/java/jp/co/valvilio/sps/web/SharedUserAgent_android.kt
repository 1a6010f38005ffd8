/*
 * Builds the User-Agent suffix " SuperPointScreen-<package>/<versionName>/<versionCode>" from
 * ClientDataRepo, or returns null when reading it throws.
 */
package jp.co.valvilio.sps.web

import jp.co.valvilio.sps.web.data.ClientDataRepo
import timber.log.Timber

// Adds package name to User-Agent
internal fun getUserAgentSuffix(): String? {
    return try {
        val clientDataRepo = ClientDataRepo.shared
        " SuperPointScreen-${clientDataRepo.appPackageName}/" +
                "${clientDataRepo.appVersionName}/" +
                "${clientDataRepo.appVersionCode}"
    } catch (e: Exception) {
        Timber.d(e)
        null
    }
}
