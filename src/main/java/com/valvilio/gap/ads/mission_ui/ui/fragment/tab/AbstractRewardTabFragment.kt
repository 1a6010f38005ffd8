package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import androidx.fragment.app.Fragment

/** A portal tab that loads its page when its tab is selected. */
abstract class AbstractRewardTabFragment : Fragment() {
    abstract fun loadPageTask()

    /** Loads the page once the fragment has its view; before that the fragment loads it itself. */
    fun loadPage() {
        if (view != null) loadPageTask()
    }
}
