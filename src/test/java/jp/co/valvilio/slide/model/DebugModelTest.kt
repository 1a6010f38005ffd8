package jp.co.valvilio.slide.model

import jp.co.valvilio.slide.common.type.EnvironmentType
import org.junit.Test

class DebugModelTest {
    @Test
    fun assigningAnEnvironmentEmitsItToSubscribers() {
        val model = DebugModel()
        val observer = model.envObservable.test()
        model.environment = EnvironmentType.STG
        observer.assertValues(EnvironmentType.STG)
    }
}
