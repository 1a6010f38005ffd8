/*
 * A single-method callback with no arguments or result, invoked as onTokenUpdated.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

public interface TokenUtil {
    void onTokenUpdated();
}
