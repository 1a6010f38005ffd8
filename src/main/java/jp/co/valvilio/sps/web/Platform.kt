package jp.co.valvilio.sps.web

import jp.co.valvilio.sps.web.common.ApiEnvironment

/**
 * Each target supplies its own os, name and API environment.
 */
interface Platform {
    val os: String
    val name: String
    val apiEnvironment: ApiEnvironment
}

/**
 * The platform of this target, read afresh on each access.
 */
val platform: Platform
    get() = getPlatform()
