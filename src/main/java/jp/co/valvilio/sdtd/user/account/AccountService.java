/*
 * Declares account operations addressed by a user id string: create, delete, find, read one or
 * several account records, and set string fields; every method may fail with AuthException.
 */
package jp.co.valvilio.sdtd.user.account;

import java.util.List;
import java.util.Map;

import jp.co.valvilio.sdtd.user.AuthException;

public interface AccountService {

    void createAccount(String userId, String password) throws AuthException;

    List getAccountInfos(List keyFields) throws AuthException;

    String findUserId(String param) throws AuthException;

    void deleteAccount(String userId) throws AuthException;

    AccountInfo getAccountInfo(String userId) throws AuthException;

    void setInfo(String userId, Map<String, String> stringStringMap) throws AuthException;
}
