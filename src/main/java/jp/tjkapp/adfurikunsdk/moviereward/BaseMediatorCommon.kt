package jp.tjkapp.adfurikunsdk.moviereward

/**
 * The common base of the SDK's ad mediators (the banner, native and rectangle mediators that run an app id's
 * waterfall). None of those mediators is in the tree; only the getinfo that the event and log senders read is here.
 */
open class BaseMediatorCommon {
    var mGetInfo: GetInfo? = null
}
