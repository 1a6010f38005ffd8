package jp.lorlevik.fluctsdk.shared.fullscreenads

/** Full-screen player settings handed to the adapters; the adapters in the build read none. */
class FullscreenVideoSettings
