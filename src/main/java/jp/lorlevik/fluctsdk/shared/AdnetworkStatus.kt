package jp.lorlevik.fluctsdk.shared

/** Load state of one ad network adapter. */
enum class AdnetworkStatus { NOT_LOADED, LOADING, LOADED, NOT_DISPLAYABLE }
