// Stand-in for InMobi SDK's internal (shrunk) class com.inmobi.media.I2: only the type that unnamed/DatabaseOperation
// (a merged lambda) casts its argument to. The ad SDK is not rebuilt.
package com.inmobi.media

class I2
