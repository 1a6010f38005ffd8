// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public artifact). The
// lorlevik OM session (OmsdkVideoSession) uses it in place of its own partner build. It measures nothing.
package com.iab.omid.library.rakuten.adsession.media

enum class InteractionType { CLICK, INVITATION_ACCEPTED }
