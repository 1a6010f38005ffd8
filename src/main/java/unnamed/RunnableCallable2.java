/*
 * Callable that runs a stored Runnable and then returns a preset result, bridging a task with no
 * result into a Callable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable2 implements Callable {

    public final int mode;

    public final Runnable task;

    public final Object result;

    public RunnableCallable2(int mode, Object result, Runnable task) {
        this.mode = mode;
        this.task = task;
        this.result = result;
    }

    @Override
    public final Object call() {
        switch(this.mode) {
            case 0:
                this.task.run();
                break;
            default:
                this.task.run();
                break;
        }

        // The stored result is returned only if the task completes; an exception from run()
        // propagates out of call().
        return this.result;
    }
}
