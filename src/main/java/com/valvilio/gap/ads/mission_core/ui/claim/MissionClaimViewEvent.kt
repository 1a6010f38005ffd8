/*
 * Base for events the claim views send through eventCallback.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

sealed class MissionClaimViewEvent
