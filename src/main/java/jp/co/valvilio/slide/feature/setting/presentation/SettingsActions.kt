package jp.co.valvilio.slide.feature.setting.presentation

/**
 * Sealed, so a when over actions must cover every case; currently only home navigation.
 */
sealed interface SettingsActions {

    /**
     * Action for navigating to home
     */
    data object NavigateToHome : SettingsActions
}
