/*
 * Provides bindings inside RewardedAdNetworkComponent. The combined ad is exposed under the
 * "AD_NETWORK" name, and each network's ad is returned as SlideRewardedVideoAd. Each network's
 * parameters are read from the Bundle handed to the component builder.
 */
package jp.co.valvilio.slide.service.ad.reward

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Named

@Module
@InstallIn(RewardedAdNetworkComponent::class)
@StabilityInferred(parameters = 1)
object RewardedAdModule {

    @Provides
    @Named("AD_NETWORK")
    fun provideNetworkAd(ad: NetworkRewardedVideoAd) : SlideRewardedVideoAd {
        return  ad;
    }

    @Provides
    fun provideLorlevikAd(ad: LorlevikRewardedVideoAd) : SlideRewardedVideoAd {
        return  ad;
    }

    @Provides
    fun provideAdfurikunAd( ad: AdfurikunRewardedVideoAd) : SlideRewardedVideoAd {
        return  ad;
    }

    @Provides
    fun provideLorlevikParams(@Named("adNetworkParams") params: Bundle): LorlevikParams {
        // getString with a default returns that default instead of null when the key is missing.
        val unitId: String = params.getString("lorlevikUnitId",  "")
        val groupId: String = params.getString("lorlevikGroupId",  "")
        return LorlevikParams(
            groupId = groupId,
            unitId = unitId
        )
    }

    @Provides
    fun provideAdfuriParams(@Named("adNetworkParams") params: Bundle): AdfuriParams {
        val appId: String = params.getString("adfuriAppId",  "")
        return AdfuriParams (
            appId = appId
        )
    }

}
