/*
 * Callbacks the PIN fragment's host implements for submit and both help links.
 */
package jp.co.valvilio.pointpartner.sms_auth;

interface SmsAuthPinInputFragmentListener {
    void onPinHelpClicked();
    void onPinNotReceivedClicked();
    void onPinSubmitted(String pin);
}
