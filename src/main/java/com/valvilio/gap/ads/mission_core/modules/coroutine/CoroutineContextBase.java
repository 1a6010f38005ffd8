/*
 * Empty abstract base that the immediate and lazy context singletons extend.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine;

public abstract class CoroutineContextBase {
}
