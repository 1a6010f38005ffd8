/*
 * Carries the deeplink URL that openItemPage sends before force-closing the claim.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

internal data class TriggerIchibaDeeplink(val deeplinkUrl: String) : MissionClaimViewEvent()
