package com.valvilio.android.ads.core;

public final class R {
    private R() {}
}
