/*
 * Stateless singleton State carrying no data, another non-Error outcome like OK.
 */
package com.valvilio.gap.ads.client.http

object REDIRECT_PLAYSTORE : State
