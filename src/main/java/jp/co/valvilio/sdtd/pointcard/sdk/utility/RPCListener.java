/*
 * A single-method callback with no arguments or result, invoked as onComplete.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

public interface RPCListener {
    void onComplete();
}
