// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public artifact). The
// lorlevik player's OmsdkSession interface imports these types in place of its own partner build. It measures nothing.
package com.iab.omid.library.rakuten.adsession.media

/** The media events of a native video session; a started OM session of the lorlevik player holds one. */
class MediaEvents private constructor()
