/*
 * Builds and caches the SDK's shared dependencies from an application Context. The dispatcher set
 * and the ImageDownloadApi are each created once, on first read, and then reused. Each read of
 * imageDownloadUseCase builds a new use case that wraps that one shared API instance.
 */
package jp.co.valvilio.sps.web.di

import android.content.Context
import jp.co.valvilio.sps.web.api.ImageDownloadApi
import jp.co.valvilio.sps.web.common.coroutine.Dispatchers
import jp.co.valvilio.sps.web.domain.ImageDownloadUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

internal class SdkDependencyContainer(applicationContext: Context) {

    private val context = applicationContext

    /**
     * Dispatchers backed by the kotlinx.coroutines defaults.
     */
    private val dispatchersLazy = lazy {
        object : Dispatchers {
            override val main: MainCoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
            override val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
            override val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
        }
    }

    /**
     * The default lazy mode is synchronized, so concurrent first reads still create a single
     * ImageDownloadApi.
     */
    private val imageDownloadApiLazy = lazy { ImageDownloadApi() }

    private val imageDownloadApi get() = imageDownloadApiLazy.value

    val coroutineDispatchers: Dispatchers
        get() = dispatchersLazy.value

    val imageDownloadUseCase: ImageDownloadUseCase
        get() {
            return ImageDownloadUseCase(imageDownloadApi = imageDownloadApi)
        }
}
