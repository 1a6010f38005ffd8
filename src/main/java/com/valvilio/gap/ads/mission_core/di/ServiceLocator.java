/*
 * Keeps a single AppContainer in a public static field, shared and mutable process-wide.
 */
package com.valvilio.gap.ads.mission_core.di;

public abstract class ServiceLocator {
    public static AppContainer appContainer;
}
