// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public artifact). The
// lorlevik player's OmsdkSession interface imports these types in place of its own partner build. It measures nothing.
package com.iab.omid.library.rakuten.adsession

enum class ErrorType { GENERIC, VIDEO }
