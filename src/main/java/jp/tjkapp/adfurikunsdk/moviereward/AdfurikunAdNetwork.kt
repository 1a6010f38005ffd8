package jp.tjkapp.adfurikunsdk.moviereward

/** The ad networks the SDK mediates, as the app names them for per-network settings (consent, parameter checks). */
class AdfurikunAdNetwork {
    enum class AdNetwork { ADMOB, AMOAD, APPLOVIN, FIVE, FYBER, INMOBI, IRONSOURCE, MAIO, MINTEGRAL, PANGLE, UNITY_ADS, VUNGLE }
}
