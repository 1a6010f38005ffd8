/*
 * Sends a batch of KPI tracking events to the tracking gateway. It first gets an access token. It
 * then maps each model into a KpiTrackingModel.SpsKpiTrackingModel. Request bodies are filled in
 * with device and app details read from the ClientDataRepo.shared singleton. The whole list goes
 * out in one postKpiAction call.
 */
package jp.co.valvilio.sps.web.domain

import jp.co.valvilio.sps.web.api.TrackingGatewayApi
import jp.co.valvilio.sps.web.auth.SpsAccessTokenManager
import jp.co.valvilio.sps.web.data.ClientDataRepo
import jp.co.valvilio.sps.web.model.tracking.kpi.ClientDevice
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingAction
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingModel
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingRequestBody
import jp.co.valvilio.sps.web.model.tracking.kpi.SpsClient

internal class PostKpiTrackingUseCase(
    val spsAccessTokenManager: SpsAccessTokenManager,
    val trackingGatewayApi: TrackingGatewayApi
) {
    /**
     * The output list keeps the input order. An empty input still sends one call, with an empty
     * list.
     */
    suspend fun execute(kpiTrackingModels: List<KpiTrackingModel>) {
        // The token is fetched before the payload is built, so a failure here stops the call
        // before anything is posted.
        val spsAccessToken = spsAccessTokenManager.getSpsAccessToken().accessToken

        trackingGatewayApi.postKpiAction(
            spsAccessToken,
            ArrayList(kpiTrackingModels.map { model ->
                val shared = ClientDataRepo.shared
                // Models already in SPS form pass through unchanged. For request bodies, shared
                // state is read at mapping time, so each event carries the device values current
                // at that moment.
                val spsKpiTrackingModel = when (model) {
                    is KpiTrackingModel.SpsKpiTrackingModel -> model
                    is KpiTrackingRequestBody -> KpiTrackingModel.SpsKpiTrackingModel(
                        spsPlatform = model.spsPlatform,
                        action = model.action,
                        position = model.position,
                        adId = model.adId,
                        serverTracking = model.serverTracking,
                        clientTracking = model.clientTracking,
                        clientDevice = ClientDevice(
                            latitude = shared.adRequestData?.latitude,
                            longitude = shared.adRequestData?.longitude,
                            osString = shared.osString,
                            osFloat = shared.osFloat,
                            deviceId = shared.deviceId,
                            googleAdId = if (shared.os == "android") {
                                // The ad id goes into googleAdId only when os is exactly
                                // "android", and into appleAdId only when it is "ios". For any
                                // other os value, both fields stay null.
                                shared.adRequestData?.adId
                            } else {
                                null
                            },
                            appleAdId = if (shared.os == "ios") {
                                shared.adRequestData?.adId
                            } else {
                                null
                            }
                        ),
                        spsClient = SpsClient(
                            screen = model.screen,
                            theme = if (model.action ==  KpiTrackingAction.PointEarn) {
                                // PointEarn events report the model's own theme enum name. Every
                                // other action reports the theme held in shared state.
                                model.theme.name
                            } else {
                                shared.theme
                            },
                            version = shared.versionName,
                            code = shared.versionCode,
                            hostVersion = shared.appVersionName
                        )
                    )
                }
                spsKpiTrackingModel
            })
        )
    }
}
