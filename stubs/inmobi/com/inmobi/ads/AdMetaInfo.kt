// Stand-in for the InMobi SDK's com.inmobi.ads.AdMetaInfo: facts of a loaded ad (none loads here).
package com.inmobi.ads

class AdMetaInfo(val creativeID: String?)
