/*
 * Callback through which the phone number fragment's host receives the submitted number.
 */
package jp.co.valvilio.pointpartner.sms_auth;

interface SmsAuthPhoneNumberInputFragmentListener {
    void onPhoneNumberSubmitted(String phoneNumber);
}
