package com.valvilio.gap.ads.client.concurrent;

public final class AsyncTaskRunnable implements Runnable {
    public final int type;
    public final TimeOutAsyncTask mTask;
    public final Object argument;

    public AsyncTaskRunnable(TimeOutAsyncTask timeOutAsyncTask, Object obj, int type) {
        this.type = type;
        this.mTask = timeOutAsyncTask;
        this.argument = obj;
    }

    @Override
    public final void run() {
        // Type 0 calls TimeOutAsyncTask.deliverPost; any other value, not only 1, goes to
        // BackgroundTaskRunnable.postResult.
        switch (type) {
            case 0:
                TimeOutAsyncTask.deliverPost(mTask, argument);
                break;
            default:
                BackgroundTaskRunnable.postResult(mTask, argument);
        }
    }
}
