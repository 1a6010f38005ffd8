package jp.co.valvilio.sps.web.model.ads

/**
 * What the label of a lock-screen ad shows: its points or a text.
 */
enum class LockAdLabelType { POINT, TEXT }

internal enum class LockAdLabelTypeInternal { POINT, TEXT }
