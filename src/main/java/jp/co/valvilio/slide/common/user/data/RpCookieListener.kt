package jp.co.valvilio.slide.common.user.data

import java.net.HttpCookie

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a database update for every non-null Rp cookie it receives.
 */
class RpCookieListener(
    private val scope: CoroutineScope,
    private val repository: UserRepositoryImpl
) : Function1<HttpCookie?, Unit> {
    override fun invoke(cookie: HttpCookie?) {
        // A null cookie is ignored; each non-null cookie starts its own coroutine on the
        // repository's primary dispatcher.
        cookie?.let {
            scope.launch(
                context = repository.primaryDispatcher
            ) { UpdateRpCookieDbJob(repository, it).run() }
        }
    }
}
