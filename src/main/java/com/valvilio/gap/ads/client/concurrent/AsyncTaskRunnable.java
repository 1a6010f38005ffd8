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
        // Type 0 is TimeOutAsyncTask.onPostUiThread's post; any other value, not only 1, is
        // BackgroundTaskRunnable.postResult's. Both hand the argument to onPost.
        switch (type) {
            case 0:
                mTask.onPost(argument);
                break;
            default:
                mTask.onPost(argument);
        }
    }
}
