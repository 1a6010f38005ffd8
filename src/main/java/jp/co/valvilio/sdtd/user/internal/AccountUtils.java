package jp.co.valvilio.sdtd.user.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.account.AccountService;

/**
 * Creates the AccountService: the accounts logged in on this device, each with its saved password
 * (for SSO login) and its info fields ("_firstName", ...), kept in an EncryptedDataStore.
 */
public final class AccountUtils {

    private AccountUtils() { }

    public static AccountService createAccountService(Context context) {
        return new StoredAccountService(new EncryptedDataStore(context, "user__accounts"));
    }

    static final class StoredAccountService implements AccountService {
        private static final Gson GSON = new Gson();
        private final EncryptedDataStore store;

        StoredAccountService(EncryptedDataStore store) {
            this.store = store;
        }

        private JsonObject read(String userId) {
            String json = store.get(userId);
            return json == null ? null : GSON.fromJson(json, JsonObject.class);
        }

        private static HashMap<String, String> fields(JsonObject account) {
            HashMap<String, String> info = GSON.fromJson(account.get("info"), new TypeToken<HashMap<String, String>>() { }.getType());
            return info == null ? new HashMap<>() : info;
        }

        private void write(String userId, String password, Map<String, String> info) {
            JsonObject account = new JsonObject();
            if (password != null) {
                account.addProperty("password", password);
            }
            account.addProperty("lastModified", System.currentTimeMillis());
            account.add("info", GSON.toJsonTree(info));
            store.put(userId, GSON.toJson(account));
        }

        /** Saves the account as the latest one; a null password keeps the one saved before. */
        @Override
        public synchronized void createAccount(String userId, String password) {
            JsonObject old = read(userId);
            if (password == null && old != null && old.has("password")) {
                password = old.get("password").getAsString();
            }
            write(userId, password, old == null ? new HashMap<>() : fields(old));
        }

        /** The accounts, latest first, each with only the given info fields. */
        @Override
        public synchronized List getAccountInfos(List keyFields) {
            List<AccountInfo> infos = new ArrayList<>();
            for (String userId : store.getAllKeys()) {
                JsonObject account = read(userId);
                if (account == null) {
                    continue;
                }
                HashMap<String, String> info = fields(account);
                if (keyFields != null) {
                    info.keySet().retainAll(keyFields);
                }
                infos.add(new AccountInfo(userId, account.get("lastModified").getAsLong(), info));
            }
            Collections.sort(infos);
            return infos;
        }

        /** The saved password of the account, or null when none is saved. */
        @Override
        public synchronized String findUserId(String userId) {
            JsonObject account = read(userId);
            return account != null && account.has("password") ? account.get("password").getAsString() : null;
        }

        @Override
        public synchronized void deleteAccount(String userId) {
            store.put(userId, null);
        }

        @Override
        public synchronized AccountInfo getAccountInfo(String userId) {
            JsonObject account = read(userId);
            return account == null ? null : new AccountInfo(userId, account.get("lastModified").getAsLong(), fields(account));
        }

        @Override
        public synchronized void setInfo(String userId, Map<String, String> info) {
            JsonObject account = read(userId);
            HashMap<String, String> merged = account == null ? new HashMap<>() : fields(account);
            merged.putAll(info);
            write(userId, account != null && account.has("password") ? account.get("password").getAsString() : null, merged);
        }
    }
}
