// Stand-in for the okio Path that AppLovin SDK shades into com.applovin.shadow.okio: only the type that
// unnamed/GeoFailureHandler.appendPath (a merged string helper) takes. The ad SDK is not rebuilt.
package com.applovin.shadow.okio

class Path
