/*
 * Exposes one shared instance through a static final field; the class holds no state.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine;

public final class ImmediateCoroutineContext extends CoroutineContextBase {
    public static final ImmediateCoroutineContext instance = new ImmediateCoroutineContext();
}
