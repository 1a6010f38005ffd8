package jp.co.valvilio.pointpartner.sms_auth;

import java.io.Serializable;

/**
 * An SMS-auth API answer, as SmsAuthDtoDeserializer reads it. Serializable: it travels to SmsAuthActivity as an
 * intent extra.
 */
public class SmsAuthDto implements Serializable {

    private String resultStatus;
    private String resultDetails;
    private String authStatus;
    private int lockCountdown;
    private String lockType;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultDetails() {
        return resultDetails;
    }

    public void setResultDetails(String resultDetails) {
        this.resultDetails = resultDetails;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public int getLockCountdown() {
        return lockCountdown;
    }

    public void setLockCountdown(int lockCountdown) {
        this.lockCountdown = lockCountdown;
    }

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }
}
