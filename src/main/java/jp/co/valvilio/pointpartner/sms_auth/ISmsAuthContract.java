package jp.co.valvilio.pointpartner.sms_auth;

public interface ISmsAuthContract {

    interface UserActionsListener {

    }

    interface View {
        void disableSubmitButton();

        void enableSubmitButton();

        void showCountdown();

        void showSmsSentMessage();

        void showLoading(boolean visible);

        void hideLoading();

        void showAuthenticationFailed();

        void showNetworkError();

        void showTimeoutMessage();

        void setAuthenticated();

        void navigateToNext();

        void clearCodeInput();

        void hideKeyboard();

        void showCodeEntryError();

        void showTermsDialog();

        void resetCountdown();

        void showRetryDialog();

        void showResendAvailable();

        void showSendingState();

        void hideSendingState();
        void finishAuthentication();
}
}
