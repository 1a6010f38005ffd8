/*
 * A singleton that gives one access point to the tutorial helper, lock-screen settings, pop-up
 * SharedPreferences, theme repository and AppPref. BackupData is the snapshot shape: tutorial,
 * lock-screen, home pop-up, theme, point-sound and search-visit flags.
 */
package jp.co.valvilio.slide.domain

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository

@Singleton
class AppStatusBackupRestoreUseCase @Inject constructor(
    context: Context,
    private val sharedPref: SharedPreferences,
    private val tutorialHelper: TutorialHelper,
    val themeRepository: ThemeRepository,
    val appPref: AppPref
) {
    /**
     * Built here from the context, so one instance lives for the singleton's lifetime.
     */
    private val lockScreenSettingsPref = LockScreenSettingsPref(context)

    // The stores the logout backup reads before the clears and writes back after them.
    val tutorialPref: TutorialHelper get() = tutorialHelper
    val lockScreenPref: LockScreenSettingsPref get() = lockScreenSettingsPref
    val popUpPrefs: SharedPreferences get() = sharedPref

    /**
     * homePopUps is a LinkedHashMap, so the pop-up keys keep the order they were inserted in.
     */
    data class BackupData(
        val tutorialV2Step2Seen: Boolean,
        val lockscreenExplanation: Boolean,
        val lockscreen: Boolean,
        val homePopUps: LinkedHashMap<String, Boolean>,
        val userSelectedTheme: ThemeType,
        val pointSoundSetting: Boolean,
        val hasUserVisitedSearch: Boolean
    )
}
