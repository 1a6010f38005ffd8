/*
 * Stateless singleton State carrying no data, unlike the Error subtypes.
 */
package com.valvilio.gap.ads.client.http

object OK : State
