// Stand-in for the Fyber SDK's init callback type (the app's implementation, unnamed/FyberMarketplaceListener, adds nothing).
package com.fyber.inneractive.sdk.external

interface OnFyberMarketplaceInitializedListener
