/*
 * Lists the results a user service can report, each pairing a success flag, a numeric code, a
 * short English status and a user-facing message. Codes are grouped into one block per service
 * (1000s, 1100s, 1200s, 1300s, 2000s); in each block the x00 code is the success and x99 is the
 * generic parameter error. of() maps a received code back to its constant.
 */
package jp.co.valvilio.api.sps.slide.user.model.type;

public enum UserResponseCode {
    /**
     * Fallback for unmatched codes; its -1 code and empty texts collide with no listed entry.
     */
    UNKNOWN (false, -1, "", ""),

    //電話番号認証サービス
    VERIFY_REQ_SUCCESS(true, 1000, "Success", "指定された番号にSMSで認証番号を送信しました。"),
    VERIFY_REQ_PHONENUM_ALREADY(false, 1001, "Phone Number Already Exists", "入力された電話番号は、既に登録されています。"),
    VERIFY_REQ_OVER_LIMIT(false, 1002, "Request Over The Limit", "認証番号の発行回数が上限を超えました。お手数ですが、翌日以降に再度お試しください。"),
    VERIFY_REQ_ERROR(false, 1099, "Wrong Parameter", "入力された番号では登録できません。"),

    //認証番号確認サービス
    PINCHECK_SUCCESS(true, 1100, "Success", "認証番号を確認しました。"),
    PINCHECK_CHECK_FAIL(false, 1101, "Check Failure", "認証番号が正しくありません。"),
    PINCHECK_OVER_LIMIT(false, 1102, "Request Over The Limit", "認証番号の入力誤り回数が上限を超えました。お手数ですが、電話番号認証からやり直してください。"),
    PINCHECK_ERROR(false, 1199, "Wrong Parameter", "認証番号が正しくありません。"),

    //新規登録サービス
    REGISTER_SUCCESS(true, 1200, "Success", "登録完了しました。"),
    REGISTER_ERROR(false, 1299, "Wrong Parameter", "登録エラーが発生しました。"),

    //アカウント更新サービス
    ACCOUNT_UPDATE_SUCCESS(true, 1300, "Success", "更新完了しました。"),
    ACCOUNT_UPDATE_ERROR(false, 1399, "Wrong Parameter", "更新エラーが発生しました。"),

    //プロモーションコード利用サービス
    PRMCODE_USE_SUCCESS(true, 2000, "Success", "{points}ポイント獲得しました！"),
    PRMCODE_NOT_FOUND(false, 2001, "Code Is Not Found", "利用できないコードです。"),
    PRMCODE_USED_ALREADY(false, 2002, "Already Been Applied", "既に適用済のプロモーションコードです。"),
    PRMCODE_INVITED_ALREADY(false, 2003, "Already Invited", "すでに招待用コードを利用済みです。"),
    PRMCODE_EXPIRED(false, 2004, "Expired", "プロモーションコードの有効期間が終了しています。"),
    PRMCODE_OVER_LIMIT(false, 2005, "Upper Limit Exceeded", "プロモーションコードの適用数上限を超過しています。"),
    PRMCODE_CANNOT_INVITE_YOURSELF(false, 2006, "Inviter And Invitee Are Same", "自分自身を招待することはできません。"),
    RPMCODE_ERROR(false, 2099, "Wrong Parameter", "コードを利用できません。");



    private final boolean status;
    private final int code;
    private final String codeStatus;
    private final String message;

    UserResponseCode(boolean status, int code, String codeStatus, String message) {
        this.status = status;
        this.code = code;
        this.codeStatus = codeStatus;
        this.message = message;
    }

    /**
     * Codes are unique, so at most one constant matches; an unlisted code such as 1500 returns
     * UNKNOWN, whose getStatus() is false.
     */
    public static UserResponseCode of(int code) {
        for (UserResponseCode c : UserResponseCode.values()) {
            if (c.getCode() == code)
                return c;
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
    public String getCodeStatus() {
        return codeStatus;
    }
    public String getMessage() {
        return message;
    }

    /**
     * True only for the five success constants, which separates them from every failure and from
     * UNKNOWN.
     */
    public boolean getStatus() {
        return status;
    }
}
