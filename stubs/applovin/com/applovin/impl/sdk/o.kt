// Stand-in for AppLovin SDK's internal (shrunk) class com.applovin.impl.sdk.o, its SDK core: only the type that
// unnamed/EventTrackingTask names. The ad SDK is not rebuilt.
package com.applovin.impl.sdk

class o
