/*
 * Publishes an SpsConfig built from two ConfigApi fetches as a StateFlow. Construction launches
 * two IO coroutines: one merges the two source flows into SpsConfig, and the other fetches both
 * sources concurrently and emits the results into them.
 */
package jp.co.valvilio.sps.web.config

import jp.co.valvilio.sps.web.api.ConfigApi
import jp.co.valvilio.sps.web.model.config.RemoteStringConfig
import jp.co.valvilio.sps.web.model.config.SpsConfig
import jp.co.valvilio.sps.web.model.config.UrlValidationConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SpsConfigManager {
  private val spsConfigMutableState = MutableStateFlow(SpsConfig())
  /**
   * Stays empty until the fetch completes.
   */
  private val urlValidationList = MutableStateFlow<List<UrlValidationConfig>>(emptyList())
  private val remoteStringConfig = MutableStateFlow(RemoteStringConfig())
  private val configApi = ConfigApi()
  val spsConfigState: StateFlow<SpsConfig> = spsConfigMutableState.asStateFlow()

  init {
    CoroutineScope(Dispatchers.IO).launch {
      // Both sources are StateFlows, so this emits at once with their defaults and again after
      // each fetched value lands.
      urlValidationList.combine(remoteStringConfig) { validationList, stringConfig ->
        SpsConfig(
          validationList,
          stringConfig.pointAdInfoText,
        )
      }.collect {
        spsConfigMutableState.value = it
      }
    }

    // 複数リクエストを並行して実行
    CoroutineScope(Dispatchers.IO).launch {
      val validationListDeferred = async { configApi.fetchUrlValidationList() }
      val remoteStringDeferred = async { configApi.fetchRemoteStringConfig() }
      // The awaits run in order, so the validation list is published before the string config even
      // if it arrives later.
      urlValidationList.emit(validationListDeferred.await())
      remoteStringConfig.emit(remoteStringDeferred.await())
    }
  }
}
