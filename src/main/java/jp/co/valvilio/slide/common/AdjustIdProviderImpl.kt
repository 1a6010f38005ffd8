package jp.co.valvilio.slide.common

import com.adjust.sdk.Adjust
import javax.inject.Inject
import jp.co.valvilio.slide.core.util.AdjustIdProvider

/**
 * The Adjust device id as the Adjust SDK reports it; null until the SDK has one.
 */
class AdjustIdProviderImpl @Inject constructor() : AdjustIdProvider {
    override suspend fun fetchAdjustId(): Result<String?> = runCatching { Adjust.getAdid() }
}
