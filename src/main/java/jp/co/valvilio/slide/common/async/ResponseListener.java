/*
 * Callback that receives the successful result, of type T, of an async request.
 */
package jp.co.valvilio.slide.common.async;

public interface ResponseListener<T> {
    void onResponse(T response);
}
