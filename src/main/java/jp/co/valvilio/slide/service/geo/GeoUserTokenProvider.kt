/*
 * Gives the geo SDK the user's token and auth scope, both read from UserPref. Each token request
 * first calls GeoSdkHelper.reAuthIfNeeded, then returns the stored token, or an empty string if
 * there is none.
 */
package jp.co.valvilio.slide.service.geo

import android.content.Context
import com.valvilio.geosdk.auth.UserSdkConfigProvider
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.auth.AuthConst
import jp.co.valvilio.slide.common.user.data.UserPref
import timber.log.Timber

@Singleton
class GeoUserTokenProvider @Inject constructor(
    private val context: Context
) : UserSdkConfigProvider {
    /**
     * Field-injected after construction, so any read before injection throws.
     */
    @Inject
    lateinit var userPref: UserPref

    override fun getToken(): String {
        Timber.a.a("[GEO][GetToken]")
        GeoSdkHelper.reAuthIfNeeded(context)
        return userPref.userToken.orEmpty()
    }

    override fun getHandleLogout(): Boolean = false

    override fun getScope(): String {
        Timber.a.a("[GEO][GetScope]")
        return AuthConst.AUTH_SCOPE_HISTORY.get(userPref.authScopeVersion)
    }
}
