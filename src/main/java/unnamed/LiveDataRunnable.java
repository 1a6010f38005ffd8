/*
 * Runnable that hands a ComputableLiveData to one of its two static methods, so either can be
 * posted as a task; type 0 selects a, and any other value selects b.
 */
package unnamed;

import androidx.lifecycle.ComputableLiveData;

public final class LiveDataRunnable implements Runnable {
    // Selects which callback run performs
    public final int type;
    public final ComputableLiveData liveData;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                ComputableLiveData.a(liveData);
                return;
            default:
                ComputableLiveData.b(liveData);
                return;
        }
    }

    public LiveDataRunnable(ComputableLiveData liveData, int type) {
        this.type = type;
        this.liveData = liveData;
    }
}
