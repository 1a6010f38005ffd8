// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public artifact; the
// lorlevik SDK's OM session, built from its own partner build's imports, uses it too). It measures nothing.
package com.iab.omid.library.rakuten.adsession

enum class FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
