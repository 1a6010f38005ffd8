/*
 * Gathers module-wide shared objects as mutable static fields in nested holder classes, each
 * paired with factory methods that build fresh instances. The factories never write to their
 * holder's field, so callers must assign the results themselves. The reset() methods replace a
 * field with a new synchronized list, map or executor. Network holders get request objects through
 * newApiCall, which reuses a pooled ApiCall looked up by class name or reflectively picks a public
 * constructor matching the arguments, then configure and run the request. Fields read through
 * lateinit or !! must be reset or assigned before their first read.
 */
package com.valvilio.android.ads.runa.internal.di

import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.ApiClient
import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.lang.isEqualType
import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.application.AppLifecycleCallbacks
import com.valvilio.android.ads.runa.internal.application.fragment.MessageSink
import com.valvilio.android.ads.runa.internal.domain.delegate.AdActionRegistryImpl
import com.valvilio.android.ads.runa.internal.domain.delegate.AdProviderDelegate
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.repository.BidRepository
import com.valvilio.android.ads.runa.internal.domain.repository.RequestRepository
import com.valvilio.android.ads.runa.internal.domain.repository.WebResourceInterceptor
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ObserverUseCase.AdActionCallback
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdProviderKind
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.BidRequestSender
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidValidationResults
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.SingleBidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.ValueHolder
import com.valvilio.android.ads.runa.internal.infrastructure.api.StreamRequest
import com.valvilio.android.ads.runa.internal.infrastructure.api.UrlStringRequest
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.AdDataSource
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.ImpressionRepositoryImpl
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.WebResourceRepositoryImpl
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.AdLoaderViewModel
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.OmViewBinder
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.ViewableProviderModel
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeCalculator
import com.valvilio.android.ads.runa.internal.util.adsize.TypedAdSize
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher
import com.valvilio.android.ads.runa.om.OmClient
import com.valvilio.android.ads.runa.BuildConfig
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import unnamed.ListFactory

/**
 * Returns the cached [ApiCall] of type [T], or creates one through the public constructor
 * whose parameter types match [args], caching it when it is a singleton.
 */
private inline fun <reified T : ApiCall<*>> ApiClient.newApiCall(vararg args: Any): T {
    // Class.constructors lists only public constructors, in no guaranteed order, so when several
    // match the arguments the first one visited is used.
    val constructors = T::class.java.constructors
    // On a cache hit the pooled instance is returned as is, and args are never examined.
    var instance: T? = ApiCall.InstancePool.apiCache[T::class.java.name] as? T
    if (instance == null) {
        for (constructor in constructors) {
            val parameterTypes = constructor.parameterTypes
            // A no-argument constructor is taken only when no arguments were passed, and
            // Class.newInstance builds it.
            if (parameterTypes.isEmpty() && args.isEmpty()) {
                instance = T::class.java.newInstance()
                break
            }
            // Constructors with a different arity are skipped, so two args never reach a
            // three-parameter constructor.
            if (parameterTypes.size != args.size) continue
            var matches = true
            for (index in parameterTypes.indices) {
                // Each declared parameter type is compared through isEqualType with the runtime
                // class of the argument at the same position, and the first mismatch rejects this
                // constructor.
                matches = parameterTypes[index].isEqualType(args[index].javaClass)
                if (!matches) break
            }
            if (!matches) continue
            // Reflective failures from here propagate as NoSuchMethodException,
            // InvocationTargetException and similar exceptions, which is why
            // StreamResponseHolder.fetch declares them.
            instance = T::class.java.getConstructor(*parameterTypes).newInstance(*args)
            break
        }
        // Reaching this point with no instance means no public constructor matched both the count
        // and the types of args.
        val call: ApiCall<*> = instance
            ?: throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
        (call as? Convertible)?.klass(T::class.java)
        // Only calls that report themselves as singletons go to the pool, and all others are built
        // anew on each call.
        if (call.isSingleton()) {
            ApiCall.InstancePool.cache("", call)
        }
    }
    // The cast cannot meet null here, because a missing instance has already thrown.
    return instance as T
}

/**
 * Class responsible for providing module related objects.
 */
internal class DependencyContainer {

    class AdLoaderViewModelHolder {
        companion object {
            var adLoaderViewModel: AdLoaderViewModel? = null

            /**
             * Builds a new view model from the loader and delegate but leaves adLoaderViewModel
             * untouched.
             */
            fun create(adLoader: AdLoader, iAdLoader: AdProviderDelegate): AdLoaderViewModel =
                    AdLoaderViewModel(adLoader, iAdLoader)
        }
    }

    class OmViewBinderHolder {
        companion object {
            var omViewBinder: OmViewBinder? = null

            /**
             * Each call wraps a fresh AdActionRegistryImpl, so binders from separate calls share
             * no registry.
             */
            fun create(): OmViewBinder =
                    ViewableProviderModel(AdActionRegistryImpl())
        }
    }

    class OmClientHolder {
        companion object {
            var omClient: OmClient? = null

            /**
             * BuildConfig.ENABLE_LOGGING, fixed at build time, decides whether a named partner and
             * version string or two empty strings are passed.
             */
            fun factory(): OmClient {
                return if (BuildConfig.ENABLE_LOGGING) {
                    OmClient.Instance.factory("ExamplePartner", "1.12.3")
                } else {
                    OmClient.Instance.factory("", "")
                }
            }

            /**
             * Delegates to factory(), so it follows the same build flag and neither reads nor sets
             * omClient.
             */
            fun getDefault(): OmClient {
                return factory()
            }
        }
    }

    class AdActionCallbacksHolder {
        companion object {
            var callbacks: MutableList<WeakReference<AdActionCallback<Boolean>>>? = null

            /**
             * The !! throws NullPointerException until reset() has run, so reset() must precede
             * the first get().
             */
            fun get() = callbacks!!

            fun reset() {
                // The synchronized list allows concurrent adds and removes, and because entries
                // are WeakReference their get() may return null once a callback is collected.
                callbacks = Collections.synchronizedList(mutableListOf())
            }
        }
    }

    class ResponseHolder {
        companion object {
            var response: Response<String>? = null

            /**
             * Obtains a UrlStringRequest through newApiCall with no arguments, points it at url
             * and runs execute(), returning the result without storing it in response.
             */
            fun fetch(url: String): Response<String>? {
                return ApiClient.newApiCall<UrlStringRequest>()
                        .withUrl(url)
                        .execute()
            }
        }
    }

    class AdViewHolder {
        companion object {
            var adViews: Array<AdView>? = null

            /**
             * Only the default lambda decides the result, and it is invoked on every call;
             * bidPartnerId, adSpotId and adSpotCode do not affect it, and adViews is not
             * consulted.
             */
            fun get(bidPartnerId: Int, adSpotId: String = "", adSpotCode: String = "", default: () -> AdView): AdView = default()
        }
    }

    class AdSizeHolder {
        companion object {
            var adSize: AdSizeCalculator? = null

            /**
             * The calculator starts from the view's own default size together with the requested
             * size type.
             */
            fun create(adView: AdView, adSizeType: AdSizeType): AdSizeCalculator =
                    TypedAdSize(adView, adView.getDefaultAdSize(), adSizeType)
        }
    }

    class DebugDataHolder {
        companion object {
            /**
             * Reading debugData before reset() or an assignment throws
             * UninitializedPropertyAccessException.
             */
            lateinit var debugData: ConcurrentHashMap<String, ConcurrentHashMap<Int, WeakReference<AppLifecycleCallbacks>>>

            fun reset() {
                debugData = ConcurrentHashMap()
            }

            /**
             * Returns a new empty map without assigning it, unlike reset().
             */
            fun newDebugData() = ConcurrentHashMap<String, ConcurrentHashMap<Int, WeakReference<AppLifecycleCallbacks>>>()
        }
    }

    class BidRepositoryHolder {
        companion object {
            var bidRepository: BidRepository? = null

            /**
             * bidValidation and singleBidResponse share one value type, so the distinct
             * implementations come only from newBidValidation and newSingleBidResponse.
             */
            var bidValidation: ValueHolder<Response<BidResponse>>? = null

            var singleBidResponse: ValueHolder<Response<BidResponse>>? = null

            fun newBidValidation(): ValueHolder<Response<BidResponse>> {
                return BidValidationResults()
            }

            fun newSingleBidResponse(): ValueHolder<Response<BidResponse>> {
                return SingleBidResponse()
            }

            fun newDataSource(): BidRepository {
                return AdDataSource()
            }
        }
    }

    class AdProviderHolder {
        companion object {
            var adProvider: BidRequestSender? = null

            /**
             * Returns the MULTIPLE kind of AdProviderKind as the sender rather than constructing a
             * new one.
             */
            fun multiple(): BidRequestSender = AdProviderKind.MULTIPLE
        }
    }

    class StreamResponseHolder {
        companion object {
            var streamResponse: Response<InputStream>? = null

            @Throws(
                IllegalAccessException::class,
                InstantiationException::class,
                NoSuchMethodException::class,
                InvocationTargetException::class
            )
            /**
             * retryCount has no default yet follows defaulted parameters, so a caller that skips
             * method, headers or function must pass it by name.
             */
            fun fetch(
                url: String,
                method: String = "GET",
                headers: Map<String, String>? = null,
                retryCount: Int,
                function: ((String) -> Boolean)? = null
            ): Response<InputStream>? {
                // The request is configured with url, method, headers and the string predicate,
                // then run with retriableExecute(retryCount), and the result is not stored in
                // streamResponse.
                return ApiClient.newApiCall<StreamRequest>()
                        .configure(url, method, headers, function)
                        .retriableExecute(retryCount)
            }
        }
    }

    class MockResponseHolder {
        companion object {
            /**
             * mockError and mockResponse throw if read before assignment, while mockFlag starts as
             * false.
             */
            lateinit var mockError: Error

            lateinit var mockResponse: Response<String>

            var mockFlag: Boolean = false

            /** Sends the request for [impUrl] asynchronously on the dispatcher's executor. */
            fun send(
                impUrl: String,
                onSuccess: ((Response<String>) -> Unit)?,
                onError: ((Response<String>?, Error) -> Unit)?
            ) {
                // Either callback may be null, and the third enqueue argument is false on every
                // send.
                ApiClient.newApiCall<UrlStringRequest>()
                        .withUrl(impUrl)
                        .requestSchedule(ThreadDispatcher.executor)
                        .enqueue(onSuccess, onError, false)
            }

            /**
             * Sends the request on the calling thread; the error callback gets the response, if any, and the error.
             */
            fun execute(
                impUrl: String,
                onSuccess: ((Response<String>) -> Unit)?,
                onError: ((Response<String>?, Error) -> Unit)?
            ) {
                // Uses the same request setup as send, but runs it through execute with the two
                // callbacks and no scheduler.
                ApiClient.newApiCall<UrlStringRequest>()
                    .withUrl(impUrl)
                    .execute(onSuccess, onError)
            }
        }
    }

    class StateListenerStore {
        companion object {
            /**
             * The initial list comes from ListFactory, and reset() swaps in a synchronized list,
             * so code still holding the earlier list keeps using that one.
             */
            var stateListeners = ListFactory.newList<WeakReference<MessageSink>>()

            fun reset() {
                stateListeners = Collections.synchronizedList(mutableListOf())
            }
        }
    }

    class RequestRepositoryHolder {
        companion object {
            var requestRepository: RequestRepository? = null

            /**
             * Each call builds a new ImpressionRepositoryImpl.
             */
            fun create(): RequestRepository = ImpressionRepositoryImpl()
        }
    }

    class WebResourceHolder {
        companion object {
            var webResourceInterceptor: WebResourceInterceptor? = null

            /**
             * WebResourceRepositoryImpl is referenced as an object rather than constructed, so
             * every call returns the same instance.
             */
            fun create(): WebResourceInterceptor = WebResourceRepositoryImpl
        }
    }

    class VideoExecutorHolder {
        companion object {
            var videoCallbacks: MutableList<WeakReference<AdActionCallback<Boolean>>>? = null

            /**
             * With zero core threads, one maximum thread and an unbounded queue, tasks run one at
             * a time in submission order on at most one thread, which exits as soon as the queue
             * is empty because keep-alive is zero.
             */
            var executor: ExecutorService = ThreadPoolExecutor(
                    0, 1, 0L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(),
                    Scheduler.DefaultThreadFactory("VideoViewable"))

            fun reset() {
                videoCallbacks = Collections.synchronizedList(mutableListOf())
                // The earlier executor is replaced without a shutdown, and since it keeps no core
                // threads, its worker finishes the queued tasks and then exits.
                executor = ThreadPoolExecutor(
                        0, 1, 0L, TimeUnit.SECONDS,
                        LinkedBlockingQueue<Runnable>(), Scheduler.DefaultThreadFactory("VideoViewable"))
            }
        }
    }

    class ThreadHolder {
        companion object {
            var thread: Thread? = null

            /**
             * Returns whichever thread calls it, and the thread field is not set here.
             */
            fun currentThread(): Thread = Thread.currentThread()
        }
    }
}
