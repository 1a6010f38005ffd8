/*
 * Event emitted when the user, not closeClaim, dismisses the claim dialog.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

internal object DismissByUser : MissionClaimViewEvent()
