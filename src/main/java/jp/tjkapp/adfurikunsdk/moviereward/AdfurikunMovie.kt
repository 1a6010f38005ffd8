package jp.tjkapp.adfurikunsdk.moviereward

/**
 * An ad of one app id as the SDK registers it (AdfurikunSdk.mMovieMap) with the mediator that runs it. Only the
 * mediator that the application log sender looks up is here.
 */
open class AdfurikunMovie {
    var mMediater: BaseMediatorCommon? = null
}
