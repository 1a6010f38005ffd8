/*
 * Holds one shared, mutable API environment that starts at PROD.
 */
package jp.co.valvilio.sps.web

import jp.co.valvilio.sps.web.common.ApiEnvironment

class SharedEnvironment {
    var apiEnvironment: ApiEnvironment = ApiEnvironment.PROD

    companion object{
        val shared = SharedEnvironment()
    }
}
