/*
 * Barcode RPC listener whose completion handler is empty, so completion triggers no follow-up.
 */
package jp.co.valvilio.slide.debug

import jp.co.valvilio.sdtd.pointcard.sdk.utility.RPCListener

class ShowBarcodeListener : RPCListener {
    override fun onComplete() { }
}
