/*
 * This is the concrete BaseAuthNetwork. It wraps the Network qualified "network". Login state
 * comes from CheckLoginStatusUseCase, and SpsAccessTokenManager supplies and invalidates the SPS
 * access token. Both are field-injected after construction, so they must be set before
 * performRequest is called.
 */
package jp.co.valvilio.slide.common.auth

import androidx.compose.runtime.internal.StabilityInferred
import com.android.volley.Network
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase

@StabilityInferred(parameters = 0)
class AuthNetwork @Inject constructor(@param:Named("network") network: Network) : BaseAuthNetwork(
    network
) {
    @Inject
    lateinit var mSpsAccessTokenManager: SpsAccessTokenManager

    @Inject
    lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase

    override fun isLoggedIn(): Boolean {
        return checkLoginStatusUseCase.isLoggedIn()
    }

    override fun handleTokenableRequest(request: SpsTokenableRequest?) {
        val fetchAccessToken = mSpsAccessTokenManager.fetchAccessToken()
        // A null token throws AuthException, which the base class rethrows as AuthFailureError, so
        // the request is never sent.
        if (fetchAccessToken == null) {
            throw AuthException("unable to obtain the sps token")
        } else {
            // The base class calls this only for requests already checked to be
            // SpsTokenableRequest, so the value is non-null there.
            request!!.setSpsAccessToken(fetchAccessToken.accessToken)
        }
    }

    /**
     * The base class calls this only on a 401 for a request that went out while logged in.
     */
    override fun handleUnauthorizedToken() {
        mSpsAccessTokenManager.invalidateAccessToken()
    }
}
