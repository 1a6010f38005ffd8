package jp.co.valvilio.pointpartner.sms_auth;

public interface RetryUtil {

}
