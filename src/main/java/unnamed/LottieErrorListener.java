/*
 * Failure listener for Lottie composition loading. The result is cast to Throwable, network-type
 * exceptions are logged as load failures, and any other exception is wrapped in an
 * IllegalStateException and thrown out of onResult.
 */
package unnamed;

import android.graphics.PathMeasure;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.Utils;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class LottieErrorListener implements LottieListener {
    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object result) {
        // A result that is not a Throwable throws ClassCastException here, before any network
        // check.
        Throwable throwable = (Throwable) result;
        LottieErrorListener lottieErrorListener = LottieAnimationView.o;
        ThreadLocal<PathMeasure> threadLocal = Utils.a;
        // Network failures are only logged; any other failure is rethrown.
        if (!(throwable instanceof SocketException) && !(throwable instanceof ClosedChannelException) && !(throwable instanceof InterruptedIOException) && !(throwable instanceof ProtocolException) && !(throwable instanceof SSLException) && !(throwable instanceof UnknownHostException) && !(throwable instanceof UnknownServiceException)) {
            throw new IllegalStateException("Unable to parse composition", throwable);
        }
        // Subclasses also reach this line; for example, SocketTimeoutException extends
        // InterruptedIOException, so timeouts are logged rather than thrown.
        Logger.c("Unable to load composition.", throwable);
    }
}
