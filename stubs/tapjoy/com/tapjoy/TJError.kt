// Stand-in for the Tapjoy SDK's com.tapjoy.TJError: a failed request's code and message.
package com.tapjoy

class TJError(@JvmField val code: Int, @JvmField val message: String?)
