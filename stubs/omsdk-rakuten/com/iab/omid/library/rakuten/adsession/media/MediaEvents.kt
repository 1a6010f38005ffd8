// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public artifact; the
// lorlevik SDK's OM session, built from its own partner build's imports, uses it too). It measures nothing.
package com.iab.omid.library.rakuten.adsession.media

/** The media events of a native video session; a started OM session of the lorlevik player holds one. */
class MediaEvents private constructor()
