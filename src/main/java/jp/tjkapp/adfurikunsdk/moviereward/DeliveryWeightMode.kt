package jp.tjkapp.adfurikunsdk.moviereward

/**
 * How getinfo's ad networks are ordered for a load: WATERFALL by weight, HYBRID by the answer's own rule
 * (AdInfo.sortOnHybrid), RANDOM by a weighted draw.
 */
enum class DeliveryWeightMode { WATERFALL, HYBRID, RANDOM }
