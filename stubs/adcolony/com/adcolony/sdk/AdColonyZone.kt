// Stand-in for the AdColony SDK's AdColonyZone: the zone a request was made for.
package com.adcolony.sdk

class AdColonyZone(val zoneID: String)
