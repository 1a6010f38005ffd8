/*
 * Packs one deferred step from Firebase In-App Messaging or Room's RxJava bridge into an RxJava
 * Action. A target and an argument are stored untyped and cast at run time to the pair that the
 * kind expects.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RxRoom$Companion$createFlowable$1$observer$1;
import androidx.room.RxRoom$Companion$createObservable$1$observer$1;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Action;

public final class FirebaseInAppAction implements Action {
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * Argument order is kind, target, argument; swapping target and argument compiles but fails
     * with ClassCastException in run.
     */
    public FirebaseInAppAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // Kind 0 is a CampaignCacheClient with a fetch response. Kinds 1 to 3 are a
        // DisplayCallbacksImpl with a dismiss type, a model action or an error reason. Kind 4 is a
        // RateLimiterClient with a RateLimit. Kind 5 and every other value pass a RoomDatabase
        // with an observable or a flowable observer.
        switch (this.kind) {
            case 0:
                CampaignCacheClient.e((CampaignCacheClient) this.target, (FetchEligibleCampaignsResponse) this.argument);
                return;
            case 1:
                DisplayCallbacksImpl.d((DisplayCallbacksImpl) this.target, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) this.argument);
                return;
            case 2:
                // Written fully qualified because the simple name Action already refers to the
                // imported RxJava interface.
                DisplayCallbacksImpl.f((DisplayCallbacksImpl) this.target, (com.google.firebase.inappmessaging.model.Action) this.argument);
                return;
            case 3:
                DisplayCallbacksImpl.j((DisplayCallbacksImpl) this.target, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.argument);
                return;
            case 4:
                RateLimiterClient.e((RateLimiterClient) this.target, (RateLimitProto.RateLimit) this.argument);
                return;
            case 5:
                RxRoom.Companion.f((RoomDatabase) this.target, (RxRoom$Companion$createObservable$1$observer$1) this.argument);
                return;
            default:
                RxRoom.Companion.d((RoomDatabase) this.target, (RxRoom$Companion$createFlowable$1$observer$1) this.argument);
                return;
        }
    }
}
