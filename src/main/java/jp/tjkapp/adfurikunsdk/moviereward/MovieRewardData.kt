package jp.tjkapp.adfurikunsdk.moviereward

/** Which app id and ad network a reward video event belongs to; the network is null before one is chosen. */
class MovieRewardData(
    val adfurikunAppId: String?,
    val adnetworkKey: String?,
    val adnetworkName: String?,
)
