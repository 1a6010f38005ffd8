package jp.co.valvilio.slide.common.async;

public interface AsyncRequest<DATA> {
    /**
     * Returns the request so that start() or execute() can be chained after setting the listener.
     */
    BaseAsyncService.BaseAsyncRequest<DATA> setResponseListener(ResponseListener<DATA> listener);
    /**
     * Note: this method can only be called from a thread other than the main thread.
     * @return object from {@link BaseAsyncService.BaseAsyncRequest#compute()}
     * @throws Exception from {@link BaseAsyncService.BaseAsyncRequest#compute()}
     */
    DATA execute() throws Exception;
}
