package r10.one.auth
