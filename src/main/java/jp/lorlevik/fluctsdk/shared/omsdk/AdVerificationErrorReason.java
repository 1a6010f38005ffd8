package jp.lorlevik.fluctsdk.shared.omsdk;

/**
 * Why an ad verification script was not executed: the VAST [REASON] macro of a verificationNotExecuted event.
 */
public enum AdVerificationErrorReason {
    VERIFICATION_RESOURCE_REJECTED(1),
    VERIFICATION_NOT_SUPPORTED(2),
    ERROR_DURING_RESOURCE_LOAD(3);

    public final int code;

    AdVerificationErrorReason(int code) {
        this.code = code;
    }
}
