/*
 * Supplies the only connectivity monitor implementation behind the interface type.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.network;

public class RPCConnectivityFactory {
    public static RPCConnectivityManager createManager() {
        return new RPCConnectivityManagerImplAPI23();
    }
}
