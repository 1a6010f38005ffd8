/*
 * Wires the omikuji data layer into Dagger. A named Boolean flag picks which data source singleton
 * is built, and the repository interface is bound to its implementation.
 */
package jp.co.valvilio.slide.feature.omikuji.data

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository

@Module
object OmikujiDataModule {

    @Singleton
    @Provides
    fun provideOmikujiDataSource(
        @Named("omikuji_api")
        realApi: Boolean,
        apiDataSource: Provider<OmikujiApiDataSource>,
        mockDataSource: Provider<OmikujiMockDataSource>
    ): OmikujiDataSource {
        // Each Provider defers construction, so only the chosen source is created. Because of
        // Singleton, this choice is made once per component.
        return when {
            realApi -> apiDataSource.get()
            else -> mockDataSource.get()
        }
    }

    @Provides
    @Named("omikuji_api")
    fun provideRealApiFlag(mockService: MockService): Boolean {
        return true
    }

    @Singleton
    @Provides
    fun provideOmikujiRepository(impl: OmikujiRepositoryImpl): OmikujiRepository = impl
}
