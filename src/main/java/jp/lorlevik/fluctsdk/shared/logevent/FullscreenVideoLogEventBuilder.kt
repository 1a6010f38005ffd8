package jp.lorlevik.fluctsdk.shared.logevent

/** Builds the log event of a full-screen video; adapters hand it what they know of the creative. */
class FullscreenVideoLogEventBuilder {
    interface ExtraCreativeInfo

    /** No creative details known. */
    class ExtraCreativeInfoEmpty : ExtraCreativeInfo
}
