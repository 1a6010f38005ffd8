package jp.co.valvilio.sdtd.user.internal;

import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SsoSettings {
    public static final String EMPTY_ENCODED =
        Base64.encodeToString(new byte[0], Base64.NO_PADDING | Base64.NO_WRAP);

    /** The client secret the built-in RAE provider sends; a placeholder like LoginManagerImpl's client id. */
    public static final String clientSecret = "YOUR_CLIENT_SECRET";

    public static final Set<String> SCOPES = Collections.synchronizedSet(new HashSet<>(Arrays.asList(
        "memberinfo_read_name",
        "gecp_regsystem_create",
        "idinfo_read_encrypted_easyid")));
}
