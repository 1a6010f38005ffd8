// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public
// artifact). It keeps the session state its callers drive (activate, start, loaded, impression,
// finish) and measures nothing.
package com.iab.omid.library.rakuten.adsession

enum class Owner { NATIVE, JAVASCRIPT, NONE }
