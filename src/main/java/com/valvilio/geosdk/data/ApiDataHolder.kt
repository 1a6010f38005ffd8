/*
 * Holds one mutable shared counter, apiRetry, that starts at 5.
 */
package com.valvilio.geosdk.data

internal object ApiDataHolder {
    var apiRetry = 5
}
