package com.valvilio.android.ads.core.exception

/**
 * Represent for exception specific for state of SDK service being interrupt
 */
class ServiceInterruptException : Exception {
    /**
     * Messages always carry the RUNA-SDK prefix; only the last constructor keeps a cause.
     */
    constructor(): super("RUNA-SDK service interrupted !")
    constructor(msg: String): super("RUNA-SDK service interrupted for reason: $msg !")
    constructor(msg: String, t: Throwable) : super("RUNA-SDK service interrupted for reason: $msg !" , t)

}
