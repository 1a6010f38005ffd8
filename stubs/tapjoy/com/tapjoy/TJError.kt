// Stand-in for the Tapjoy SDK's com.tapjoy.TJError: a request error with its code.
package com.tapjoy

class TJError(@JvmField val code: Int, @JvmField val message: String?)
