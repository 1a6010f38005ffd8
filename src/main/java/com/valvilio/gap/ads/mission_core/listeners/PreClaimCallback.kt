package com.valvilio.gap.ads.mission_core.listeners

/** Handed to the app's pre-claim listener (SdkCallback.registerPreClaimListener) before a claim. */
interface PreClaimCallback
