/*
 * Failure kinds a login screen can show; only the auth and update-required errors carry data, an
 * optional exception or a version model.
 */
package jp.co.valvilio.slide.feature.onboarding.login

import jp.co.valvilio.slide.common.setting.VersionModel

sealed class LoginScreenError {
    object NetworkError: LoginScreenError()
    class LoginAuthError(val exception: Exception?): LoginScreenError()
    object BlackListError: LoginScreenError()
    object AccountStatusError: LoginScreenError()

    class UpdateRequiredError(val versionModel: VersionModel): LoginScreenError()
}
