/*
 * Callback that receives the exception a failed async request produced.
 */
package jp.co.valvilio.slide.common.async;

public interface ErrorListener {
    void onErrorResponse(Exception exception);
}
