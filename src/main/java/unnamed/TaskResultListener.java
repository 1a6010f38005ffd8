/*
 * Registered on a Play services Task as both success and failure listener, it routes the outcome
 * to one shared RxJava MaybeEmitter through InAppMessageStreamManager's static m on success and f
 * on failure.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import io.reactivex.MaybeEmitter;

public final class TaskResultListener implements OnSuccessListener, OnFailureListener {

    public final MaybeEmitter emitter;

    public TaskResultListener(MaybeEmitter emitterArg) {
        this.emitter = emitterArg;
    }

    @Override
    public void onFailure(Exception e) {
        InAppMessageStreamManager.f(this.emitter, e);
    }

    @Override
    public void onSuccess(Object result) {
        InAppMessageStreamManager.m(this.emitter, result);
    }
}
