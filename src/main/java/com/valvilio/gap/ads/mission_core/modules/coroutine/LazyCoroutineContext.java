/*
 * Same single static instance pattern, with nothing inside to configure.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine;

public final class LazyCoroutineContext extends CoroutineContextBase {
    public static final LazyCoroutineContext instance = new LazyCoroutineContext();
}
