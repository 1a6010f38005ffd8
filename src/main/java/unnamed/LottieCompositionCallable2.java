/*
 * Callable whose call reads LottieCompositionFactory's static HashMap and then throws, so it never
 * returns normally.
 */
package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.HashMap;

public final class LottieCompositionCallable2 implements java.util.concurrent.Callable {
    @Override
    public final Object call() {
        HashMap hashMap = LottieCompositionFactory.a;
        throw null;
    }
}
