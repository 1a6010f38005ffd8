/*
 * Runs request work either on the calling thread or on one background thread, and reports results
 * or errors to listeners. Subclasses of BaseAsyncRequest supply compute(). execute() runs it on
 * the calling thread and refuses the main thread. start() queues it on the service's single-thread
 * executor when called from the main thread, and posts listener calls back through mainHandler.
 * Work queued by one service therefore runs one request at a time.
 */
package jp.co.valvilio.slide.common.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseAsyncService {
    /**
     * One worker thread per service instance, shared by all of its requests.
     */
    public final ExecutorService executor;
    public final Handler mainHandler;

    public BaseAsyncService() {
        super();
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Non-static inner class, so each request is tied to the service that created it and uses that
     * service's executor and handler.
     */
    public abstract class BaseAsyncRequest<DATA> implements AsyncRequest<DATA> {
        public ResponseListener<DATA> responseListener;
        public ErrorListener errorListener;

        @Override
        public final BaseAsyncRequest<DATA> setResponseListener(ResponseListener<DATA> listener) {
            this.responseListener = listener;
            return this;
        }

        /**
         * Runs on whichever thread execute() or start() uses. Anything it throws goes to
         * errorListener and, for execute(), back to the caller.
         */
        public abstract DATA compute() throws Exception;

        @Override
        public final DATA execute() throws Exception {
            // Checked before compute(), so on the main thread nothing runs and no listener is
            // called.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                throw new BlockingOperationOnMainThreadException();
            }
            try {
                DATA result = compute();
                if (responseListener != null) {
                    // Called on the same thread as compute(), not posted to the main thread.
                    responseListener.onResponse(result);
                }
                return result;
            } catch (Exception ex) {
                // Unwraps, for example, a failed Future.get() inside compute(), so listeners and
                // the caller see the real Exception. A cause that is an Error stays wrapped.
                if (ex instanceof ExecutionException && ex.getCause() instanceof Exception) {
                    ex = (Exception) ex.getCause();
                }
                if (errorListener != null) {
                    errorListener.onErrorResponse(ex);
                }
                throw ex;
            }
        }

        /**
         * Convenience method for making asynchronous calls. [responseListener]
         * will be called once only on main thread.
         * Primarily intended for use from main thread but if called from other thread,
         * it will simply execute synchronously.
         * @return [AsyncToken] which can be used to cancel the request
         */
        public final AsyncToken start() {
            final AsyncToken token = AsyncToken.create();
            final Runnable command = new Runnable() {
                @Override
                public void run() {
                    try {
                        DATA result = compute();
                        if (responseListener != null && !token.cancelled) {
                            Runnable deliver = new Runnable() {
                                @Override
                                public void run() {
                                    // Marked done before the cancel check, so a request cancelled
                                    // after posting still ends as done, with no callback.
                                    token.done = true;
                                    // Checked again because cancelled can be set between posting
                                    // and this runnable running on the main thread.
                                    if (!token.cancelled) {
                                        responseListener.onResponse(result);
                                    }
                                }
                            };
                            // Deliver on the main thread
                            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                                deliver.run();
                            } else {
                                mainHandler.post(deliver);
                            }
                        } else {
                            token.done = true;
                        }
                    } catch (Exception ex) {
                        if (errorListener != null && !token.cancelled) {
                            Runnable deliver = new Runnable() {
                                @Override
                                public void run() {
                                    token.done = true;
                                    if (!token.cancelled) {
                                        errorListener.onErrorResponse(
                                                ex instanceof ExecutionException && ex.getCause() instanceof Exception
                                                        ? (Exception) ex.getCause() : ex
                                        );
                                    }
                                }
                            };
                            // Deliver on the main thread
                            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                                deliver.run();
                            } else {
                                mainHandler.post(deliver);
                            }
                        } else {
                            token.done = true;
                        }
                    }
                }
            };
            // From the main thread the work is queued. From any other thread it runs here, so
            // start() returns only after compute() ends.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                executor.execute(command);
            } else {
                command.run();
            }
            return token;
        }
    }
}
