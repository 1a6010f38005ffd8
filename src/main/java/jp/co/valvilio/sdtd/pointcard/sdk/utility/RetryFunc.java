/*
 * A single-method callback with no arguments or result, invoked as retry.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

public interface RetryFunc {
    void retry();
}
