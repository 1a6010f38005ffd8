// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.MBridgeIds: the placement and unit an ad callback is about.
package com.mbridge.msdk.out

class MBridgeIds(val placementId: String?, val unitId: String?)
