/*
 * Authentication-layer exception for a missing account, always carrying the fixed message "Account
 * does not exist".
 */
package jp.co.valvilio.sdtd.user.account;

import jp.co.valvilio.sdtd.user.AuthException;

public class AccountNotFoundException extends AuthException {
    private static final long serialVersionUID = 1;

    public AccountNotFoundException() {
        super("Account does not exist");
    }
}
