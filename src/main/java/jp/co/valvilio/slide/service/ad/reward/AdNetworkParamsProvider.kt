/*
 * Supplies a Bundle of ad network parameters for a given index, and can be written as a lambda.
 */
package jp.co.valvilio.slide.service.ad.reward

import android.os.Bundle

fun interface AdNetworkParamsProvider {
    fun getParams(index: Int): Bundle
}
