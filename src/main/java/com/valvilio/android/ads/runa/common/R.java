package com.valvilio.android.ads.runa.common;

public final class R {
    private R() {}
}
