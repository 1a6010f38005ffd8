package com.valvilio.android.ads.runa.internal.application.fragment

/**
 * Which fragment API the host activity offers for finding the fragment that holds an ad view.
 */
internal enum class FragmentSupportMode {
    ANDROIDX,
    NORMAL,
    NOT_SUPPORTED
}
