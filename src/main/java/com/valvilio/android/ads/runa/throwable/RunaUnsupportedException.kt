/*
 * Defines an UnsupportedOperationException subtype that offers the same three constructor forms as
 * its parent.
 */
package com.valvilio.android.ads.runa.throwable

class RunaUnsupportedException : UnsupportedOperationException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
