/*
 * Stores whether the overlay tutorial and its second step were seen as booleans in the injected
 * SharedPreferences; a flag never set reads as false.
 */
package jp.co.valvilio.slide.domain

import android.content.SharedPreferences
import javax.inject.Inject

class TutorialHelper @Inject constructor(private val sharedPrefs: SharedPreferences) {
    val wasTutorialV2Seen
        get() = sharedPrefs.getBoolean(WAS_TUTORIAL_V2_SEEN_KEY, false)

    val wasTutorialV2Step2Seen
        get() = sharedPrefs.getBoolean(WAS_TUTORIAL_V2_STEP2_SEEN_KEY, false)

    fun setTutorialV2Seen(tutorialSeen: Boolean) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // getter called right after already sees the new flag.
        sharedPrefs.edit().putBoolean(WAS_TUTORIAL_V2_SEEN_KEY, tutorialSeen).apply()
    }

    fun setTutorialV2Step2Seen(tutorialStep2Seen: Boolean) {
        sharedPrefs.edit().putBoolean(WAS_TUTORIAL_V2_STEP2_SEEN_KEY, tutorialStep2Seen).apply()
    }

    companion object {
        private const val WAS_TUTORIAL_V2_SEEN_KEY = "overlay_tutorial_v2_was_seen"
        private const val WAS_TUTORIAL_V2_STEP2_SEEN_KEY = "overlay_tutorial_v2_step2_was_seen"
    }
}
