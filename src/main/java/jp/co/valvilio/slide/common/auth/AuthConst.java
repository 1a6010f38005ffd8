package jp.co.valvilio.slide.common.auth;

import android.os.Build;
import android.util.SparseArray;

/**
 * Version keys map to jid names. The highest key is treated as the current version.
 */
public class AuthConst {

    public static final SparseArray<String> jidVersions;

    /**
     * The ID scopes that were asked for, by auth scope version (UserPref.getAuthScopeVersion()).
     */
    public static final SparseArray<String> AUTH_SCOPE_HISTORY;

    static {
        getAuthTypeCookies();
        jidVersions = new SparseArray<>();
        SparseArray<String> cookieJsonSparseArray = new SparseArray<>();
        jidVersions.put(0, "jid");
        jidVersions.put(1, "jid_rev1");
        cookieJsonSparseArray.put(0,
                "rslide_all,memberinfo_read_name,memberinfo_read_point,,memberinfo_read_rank_safe,"
                        + "pnp_android_register,pnp_android_unregister,pnp_android_denytype_update,pnp_common_trackingopen"
                        + ",tokencheck,idinfo_read_encrypted_easyid,point_partner_barcode_failure,point_partner_mail_magazine,point_partner_barcode,"
                        + "pnp_android_register,pnp_android_unregister,90days@Access,365days@Refresh");
        cookieJsonSparseArray.put(1,
                "rslide_all,memberinfo_read_name,memberinfo_read_point,,memberinfo_read_rank_safe,"
                        + "pnp_android_register,pnp_android_unregister,pnp_android_denytype_update,pnp_common_trackingopen"
                        + ",tokencheck,idinfo_read_encrypted_easyid,point_partner_barcode_failure,point_partner_mail_magazine,point_partner_barcode,"
                        + "pnp_android_register,pnp_android_unregister,90days@Access,365days@Refresh,memberinfo_read_limited_point");
        AUTH_SCOPE_HISTORY = cookieJsonSparseArray;
    }

    /**
     * Auth type of the shop's web session (an IchibaWebSession with its cookies), which
     * PushWebViewActivity asks for before it loads a shop page. No provider in this tree registers
     * it, so the request ends in the callback's onError and the page loads without the cookies.
     */
    public static final String WEB_SESSION_REQUEST = "web_session";

    /**
     * Devices on API level 31 or newer use a separate cookie key from older ones.
     */
    public static String getAuthTypeCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return "cookies-v31";
        } else {
            return "cookies";
        }
    }

    /**
     * SparseArray keeps its keys in ascending order, so the last index holds the largest key. With
     * keys 0 and 1 this returns 1. A new put(2, ...) would make it 2.
     */
    public static int getLatestAuthJidVersion() {
        return jidVersions.keyAt(jidVersions.size() - 1);
    }

}
