/*
 * Logs the user out and wipes local user state while keeping a set of device-level settings. It
 * signs out of the ID SDK if signed in, then snapshots the tutorial, lock screen, pop-up, theme,
 * point sound and search-visit settings. Next it invalidates the token, resets rewards and account
 * data, clears several preference stores, the terms cache and cookies, stops the lock screen
 * service and runs version migrations. Only after all that does it write the snapshot back and
 * reset video engagement, so the restored values are the last ones this method writes.
 */
package jp.co.valvilio.slide.common.user.data

import android.content.Intent
import android.os.Build
import android.webkit.CookieManager

import androidx.preference.PreferenceManager

import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.LuckyCoinPref
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.domain.AppStatusBackupRestoreUseCase
import jp.co.valvilio.slide.feature.lockscreen.LockScreenForegroundService
import jp.co.valvilio.slide.feature.lockscreen.StartLockScreenService
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoEngagement

class LogoutSpsUserAction internal constructor(
    private val repository: UserRepositoryImpl,
) {

    /**
     * with(repository) is what lets appStatusBackupRestoreUseCase below resolve as a repository
     * member.
     */
    suspend fun run() = with(repository) {

        val context = repository.context
        val videoEngagementCache = repository.videoEngagementCache

        if (repository.idSdkHelper.isLoggedIn()) {
            repository.idSdkHelper.logout()
        }

        // Back up app status
        val backupUseCase = appStatusBackupRestoreUseCase
        // Built before any preference is cleared, so it holds the user's current values; pop-up
        // flags missing from popUpPrefs are captured as false, kept in PopUp.entries order.
        val backupData = AppStatusBackupRestoreUseCase.BackupData(
            backupUseCase.tutorialPref.wasTutorialV2Step2Seen,
            backupUseCase.lockScreenPref.isExplainSeen(),
            backupUseCase.lockScreenPref.isLockscreenActive(),
            LinkedHashMap(HomePopUpsHelper.PopUp.entries.associate { it.key to backupUseCase.popUpPrefs.getBoolean(it.key, false) }),
            backupUseCase.themeRepository.getUserSelectedTheme(),
            backupUseCase.appPref.pointSoundSetting,
            backupUseCase.appPref.userVisitedSearch
        )

        // Current behavior on logout
        // Remove authentication
        repository.spsAccessTokenManager.invalidateAccessToken()
        repository.rewardManager.reset()
        // Fetch lucky coin status
        repository.fetchLuckyCoinStatus()
        // Reset user details
        repository.appDataDao.saveAccountStatus(SlideUserAccountStatusDataModel())

        // Clear shared preferences
        repository.appPref.prefs.edit().clear().apply()
        repository.userPref.prefs.edit().clear().apply()
        repository.lockScreenSettingsPref.prefs.edit().clear().apply()
        // apply() writes to disk in the background, so these clears may not be persisted yet when
        // run continues.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
        UserGuidePref(SlideApp.instance).prefs.edit().clear().apply()
        LuckyCoinPref.getInstance(context).prefs.edit().clear().apply()

        // Clear terms status cache
        repository.termsRepository.resetCachedStatus()

        // Remove cookies
        CookieManager.getInstance().removeAllCookies(null)
        // flush pushes the cookie removal to persistent storage; the null callback means no
        // completion is reported.
        CookieManager.getInstance().flush()

        //  Stop lock screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later stop through the foreground service's helper; older versions stop
            // StartLockScreenService with an explicit intent.
            LockScreenForegroundService.stopService(context)
        } else {
            val lockScreenStopIntent = Intent(context, StartLockScreenService::class.java)
            context.stopService(lockScreenStopIntent)
        }
        repository.onUserLogout()
        // Trigger migration
        repository.slideApp.runVersionMigrations()

        // Restore app status
        val restoreUseCase = appStatusBackupRestoreUseCase
        restoreUseCase.tutorialPref.setTutorialV2Step2Seen(backupData.tutorialV2Step2Seen)
        restoreUseCase.lockScreenPref.setLockscreenExplaination(backupData.lockscreenExplanation)
        restoreUseCase.lockScreenPref.setLockscreen(backupData.lockscreen)
        // One editor holds all pop-up flags, so they are written together by a single apply.
        val editor = restoreUseCase.popUpPrefs.edit()
        for ((key, value) in backupData.homePopUps) {
            editor.putBoolean(key, value)
        }
        editor.apply()
        restoreUseCase.themeRepository.setUserSelectedTheme(backupData.userSelectedTheme)
        restoreUseCase.appPref.setPointSoundSetting(backupData.pointSoundSetting)
        restoreUseCase.appPref.setHasUserVisitedSearch(backupData.hasUserVisitedSearch)

        // Clear engagement list
        videoEngagementCache.clearEngagements()

        // Reset the last engagement
        val videoEngagement = VideoEngagement(0, NOW)
        // After clearing, the cache is left holding a fresh VideoEngagement(0, NOW) as its last
        // engagement rather than none.
        videoEngagementCache.saveVideoEngagement(videoEngagement)
    }
}
