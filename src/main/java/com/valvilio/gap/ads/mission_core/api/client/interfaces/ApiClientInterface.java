/*
 * An empty interface; implementing it requires no methods.
 */
package com.valvilio.gap.ads.mission_core.api.client.interfaces;

public interface ApiClientInterface {
}
