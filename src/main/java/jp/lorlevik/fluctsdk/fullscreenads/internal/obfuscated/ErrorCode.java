/*
 * Lists error kinds, each with the numeric code returned by getCode.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

public enum ErrorCode {
    NO_MEDIA_FILE(2001),
    INVALID_MEDIA_FILE_URL(2002),
    OMSDK(3001);
    
    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
