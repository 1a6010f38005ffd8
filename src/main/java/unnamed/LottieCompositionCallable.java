/*
 * Callable that loads a Lottie composition for a LottieAnimationView's context and a resource id,
 * passing a cache key from LottieCompositionFactory.j only when the view's cacheComposition is
 * true and null otherwise.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieCompositionCallable implements Callable {
    public final LottieAnimationView view;
    public final int resId;

    public LottieCompositionCallable(LottieAnimationView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @Override
    public final Object call() {
        LottieAnimationView view = this.view;
        // Read when call runs, so a change to the view after the callable is built still decides
        // whether a key is used.
        boolean cacheComposition = view.cacheComposition;
        int resId = this.resId;
        if (cacheComposition) {
            Context context = view.getContext();
            String cacheKey = LottieCompositionFactory.j(context, resId);
            return LottieCompositionFactory.f(context, resId, cacheKey);
        } else {
            Context context = view.getContext();
            return LottieCompositionFactory.f(context, resId, null);
        }
    }
}
