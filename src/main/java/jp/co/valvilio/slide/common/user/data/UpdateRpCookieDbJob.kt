/*
 * Deletes the local database entry whose key is the cookie's value.
 */
package jp.co.valvilio.slide.common.user.data

import java.net.HttpCookie

class UpdateRpCookieDbJob(
    private val repository: UserRepositoryImpl,
    private val cookie: HttpCookie
) {

    suspend fun run() {
        repository.appDataDao.deleteLocalByKey(cookie.value)
    }
}
