package jp.co.valvilio.sdtd.user;

import android.os.Looper;

public class LoginUtils {

    /**
     * Every blocking entry point calls this first, and it throws on the main thread.
     */
    public static void assertNotOnMainThread() {

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new BlockingOperationOnMainThreadException();
        }
    }

    private LoginUtils() { }
}
