// Stand-in for the Fyber SDK's com.fyber.inneractive.sdk.external.InneractiveAdRequest: a request for one spot.
package com.fyber.inneractive.sdk.external

class InneractiveAdRequest(val spotId: String)
