/*
 * Implements DependencyProvider, which declares no members, so this class adds nothing.
 */
package com.valvilio.gap.ads.mission_core.di.provider;

public final class DefaultDependencyProvider implements DependencyProvider {
}
