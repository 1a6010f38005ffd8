package com.valvilio.gap.ads.mission_core.data.redeem

/** One LinkShare point of the member's redeem history. */
data class LinkShareItemPoint(
    val point: Int,
    val advertiserId: Long,
    val advertiserName: String,
    val grantDate: String,
    val transactionDate: String,
    val orderId: String,
    val isLinkShareIncentPoint: Boolean,
)

/** One page of the member's LinkShare redeem history. */
data class LinkShareItemPointHistory(
    val totalCount: Int,
    val currentOffset: Int,
    val currentLimit: Int,
    val historyList: List<LinkShareItemPoint>,
)
