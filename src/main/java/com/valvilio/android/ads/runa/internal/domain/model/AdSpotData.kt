/*
 * Identifies an ad spot by id and code; branchId defaults to -1.
 */
package com.valvilio.android.ads.runa.internal.domain.model

internal data class AdSpotData(
    val id: String,
    val code: String,
    val branchId: Int = -1
)
