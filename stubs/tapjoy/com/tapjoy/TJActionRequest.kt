// Stand-in for the Tapjoy SDK's com.tapjoy.TJActionRequest: a purchase or reward request a placement's content makes
// (never, here).
package com.tapjoy

interface TJActionRequest
