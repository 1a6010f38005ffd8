/*
 * Runnable that forwards a captured target, Di value, request and handler to one of two static ji
 * methods, picked by taskType.
 */
package unnamed;

import com.inmobi.media.Di;
import com.inmobi.media.ci;
import com.inmobi.media.ji;
import com.inmobi.media.ki;
import com.inmobi.media.ko;

public final class JiTaskRunnable implements Runnable {

    /**
     * Value 0 calls ji.a; any other value calls ji.b.
     */
    public final int taskType;

    public final ko target;

    public final Di di;

    public final ki request;

    public final ci handler;

    public JiTaskRunnable(ko target, Di di, ki request, ci handler, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.di = di;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ki request;
        ci handler;
        // Both branches pass the same four values in the same order and differ only in the method
        // called.
        switch(this.taskType) {
            case 0:
                request = this.request;
                handler = this.handler;
                ji.a(this.target, this.di, request, handler);
                return;
            default:
                request = this.request;
                handler = this.handler;
                ji.b(this.target, this.di, request, handler);
                return;
        }
    }
}
