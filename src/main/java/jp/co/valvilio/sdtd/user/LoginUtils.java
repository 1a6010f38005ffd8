/*
 * Guards blocking calls: assertNotOnMainThread throws BlockingOperationOnMainThreadException on
 * the main looper's thread, and the private constructor prevents instances.
 */
package jp.co.valvilio.sdtd.user;

import android.os.Looper;

import jp.co.valvilio.slide.common.async.BlockingOperationOnMainThreadException;

public class LoginUtils {

    public static void assertNotOnMainThread() {

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new BlockingOperationOnMainThreadException();
        }
    }

    private LoginUtils() { }
}
