/*
 * Runs one start-up task against a Context, chosen by kind. Kind 2 only hands a kind 3 instance to
 * a fresh executor, so the ProfileInstaller call happens off the caller's thread.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstaller;

import com.adjust.sdk.AdjustInstance;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppInitRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public AppInitRunnable(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdjustInstance.c(this.context);
                return;
            case 1:
                AppCompatDelegate.s(this.context);
                return;
            case 2:
                // Re-run the profile installation step on a single background thread
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new AppInitRunnable(this.context, 3));
                return;
            case 3:
                SwitchingExecutor switchingExecutor = new SwitchingExecutor(3);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                // Receives the context, a SwitchingExecutor built with 3, the static
                // ProfileInstaller.a callback and false.
                ProfileInstaller.b(this.context, switchingExecutor, diagnosticsCallback, false);
                return;
            // Kinds 4 and up, and negative ones, go to h1.c.
            default:
                com.applovin.impl.h1.c(this.context);
                return;
        }
    }
}
