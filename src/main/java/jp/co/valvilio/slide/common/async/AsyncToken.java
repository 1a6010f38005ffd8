/*
 * Volatile cancel and done flags, shared between the caller of a request and the threads that run
 * it.
 */
package jp.co.valvilio.slide.common.async;

public class AsyncToken {
    public volatile boolean cancelled = false;
    public volatile boolean done = false;
    private AsyncToken() {}
    public static AsyncToken create() {
        return new AsyncToken();
    }
}
