/*
 * An empty interface; implementing it, as DefaultDependencyProvider does, requires no methods.
 */
package com.valvilio.gap.ads.mission_core.di.provider;

public interface DependencyProvider {
}
