/*
 * Serves as the handler behind a dynamic proxy, with the mode given at construction deciding the
 * target. Mode 0 passes the proxy, method and arguments to OfferwallAdapterBridge.a and returns
 * its result. Any other mode treats the target as a PlayerView and reacts only to the
 * onImageAvailable callback.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import com.unity3d.services.ads.offerwall.OfferwallAdapterBridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyInvocationHandler implements InvocationHandler {
    public final int mode;
    public final Object target;

    public ProxyInvocationHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                return OfferwallAdapterBridge.a((OfferwallAdapterBridge) target, proxy, method, args);
            default:
                PlayerView playerView = (PlayerView) target;
                int i = PlayerView.I;
                // Every other method called on the proxy returns null and does nothing.
                if (!method.getName().equals("onImageAvailable")) {
                    return null;
                }
                // The decoded image is the second callback argument.
                Bitmap bitmap = (Bitmap) args[1];
                // The bitmap is handed over through post, so the work runs later from that queue
                // rather than inside the callback.
                playerView.o.post(new DispatchRunnable5(8, playerView, bitmap));
                return null;
        }
    }
}
