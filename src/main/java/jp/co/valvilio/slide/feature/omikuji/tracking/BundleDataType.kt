/*
 * Contract for tracking data that carries Firebase event parameters.
 */
package jp.co.valvilio.slide.feature.omikuji.tracking

import android.os.Bundle

interface BundleDataType {
    val bundle: Bundle
}
