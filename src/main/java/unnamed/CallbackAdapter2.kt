/*
 * Holds five untyped values and serves as a Play services task continuation, an RxJava function or
 * a future resolver. Each method casts the same five slots to a different set of types. The slots
 * only get their meaning from the method the receiving framework calls, so an instance built for
 * one role fails with ClassCastException if used in another.
 */
package unnamed

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Tracer

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse

import io.reactivex.functions.Function

import java.util.Date
import java.util.concurrent.Executor

class CallbackAdapter2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : Continuation<Any?, Any?>, Function<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?> {

    override fun apply(eligibleCampaigns: Any?): Any? {
        return InAppMessageStreamManager.F(
            first as InAppMessageStreamManager,
            second as String,
            third as CampaignEligibilityChecker,
            fourth as CampaignRateLimiter,
            fifth as CampaignDisplayCache,
            eligibleCampaigns as FetchEligibleCampaignsResponse
        )
    }

    /**
     * Does not complete the future itself. The completer is handed to a CampaignCallbackTask with
     * selector 2, which runs on the executor held in the first slot.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        (first as Executor).execute(
            CampaignCallbackTask(
                second as Tracer,
                third as String,
                fourth as Function0<*>,
                fifth as MutableLiveData<*>,
                completer,
                2,
            )
        )
        // CallbackToFutureAdapter uses this return value only as a debug tag, so Unit is enough.
        return Unit
    }

    override fun then(task: Task<Any?>): Any? {
        // The completed task is appended after the five stored values as the last argument.
        return ConfigFetchHandler.a(
            first as ConfigFetchHandler,
            second as Task<String?>,
            third as Task<*>,
            fourth as Date,
            fifth as Map<String, String>,
            task,
        )
    }
}
