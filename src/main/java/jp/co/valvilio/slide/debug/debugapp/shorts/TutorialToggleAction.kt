package jp.co.valvilio.slide.debug.debugapp.shorts

/**
 * Action to toggle tutorial seen status.
 */
class TutorialToggleAction(private val activity: DebugShortsActivity) {
    /**
     * Writes the inverse of the flag currently held by the activity. Because it suspends, it must
     * be called from a coroutine.
     */
    suspend operator fun invoke() {
        activity.videoEngagementCache.setTutorialSeen(!activity.tutorialWatched)
    }
}
