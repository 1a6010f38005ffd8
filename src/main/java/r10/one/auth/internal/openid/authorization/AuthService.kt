package r10.one.auth.internal.openid.authorization

import r10.one.auth.internal.browser.BrowserDescriptor

/** The browser an authorization flow runs in. */
class AuthService(val browser: BrowserDescriptor)
