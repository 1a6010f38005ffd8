// Stand-in for the Fyber SDK's base of a spot's unit controllers, with the display error they report.
package com.fyber.inneractive.sdk.external

abstract class InneractiveUnitController {
    class AdDisplayError(message: String) : Exception(message)
}
