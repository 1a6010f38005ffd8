// Stand-in for the Fyber SDK's reward callback type (the app's implementation, unnamed/FyberRewardedListener, adds nothing).
package com.fyber.inneractive.sdk.external

interface InneractiveFullScreenAdRewardedListener
