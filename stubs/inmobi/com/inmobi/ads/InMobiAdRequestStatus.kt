// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiAdRequestStatus: why a request failed.
package com.inmobi.ads

class InMobiAdRequestStatus(val message: String?)
