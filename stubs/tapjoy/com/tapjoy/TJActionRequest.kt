// Stand-in for the Tapjoy SDK's com.tapjoy.TJActionRequest: a purchase or reward request of shown content.
package com.tapjoy

interface TJActionRequest {
    val requestId: String?
}
