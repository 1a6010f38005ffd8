/*
 * A no-argument task whose mode is fixed at construction. Mode 0 resolves a host name and returns
 * Boolean false if the lookup throws; any other mode shows the lock screen when canShowLockScreen
 * allows, returning null.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import android.os.StrictMode;

import java.net.InetAddress;

import kotlin.jvm.functions.Function0;

public final class ReachabilityCheck implements Function0 {

    private final int mode;
    private final LockScreenReceiver owner;

    public ReachabilityCheck(LockScreenReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            default: {
                if (owner.canShowLockScreen()) {
                    LockScreenReceiver.startLockScreenActivity(owner, owner.context);
                }
                return null;
            }
            case 0: {
                boolean connected = true;
                // Lifts all StrictMode limits for the calling thread so the blocking lookup is not
                // rejected; the policy stays in force for that thread afterwards.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll()
                        .build();
                StrictMode.setThreadPolicy(policy);
                try {
                    InetAddress ipAddr = InetAddress.getByName("google.com");
                    connected = !ipAddr.equals("");
                } catch (Exception e) {
                    e.printStackTrace();
                    connected = false;
                }
                return connected;
            }
        }
    }
}
