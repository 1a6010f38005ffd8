/*
 * The callback that the completed page uses to tell its host that the complete button was pressed.
 */
package jp.co.valvilio.pointpartner.sms_auth;

 interface SmsAuthCompletedFragmentListener {
    void onCompleteClicked();
}
