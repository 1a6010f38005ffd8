package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;

import androidx.arch.core.util.Function;

// import com.google.android.gms.ads.internal.zzt;  // not in this build
import com.google.android.gms.dynamic.IObjectWrapper;
// import com.google.android.gms.internal.ads.zzds;  // not in this build
// import com.google.android.gms.internal.ads.zzhhm;  // not in this build
// import com.google.android.gms.internal.gtm.zzzi;  // not in this build
// import com.google.android.gms.internal.measurement.zzbl;  // not in this build
// import com.google.android.gms.internal.measurement.zzh;  // not in this build
// import com.google.android.gms.internal.measurement.zzlk;  // not in this build

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Dispatches apply to one of four y2 calls chosen by kind. Any kind other than 0, 1 or 2,
 * negatives included, takes the x branch.
 */
public final class UtilityFunction /* implements Function: AppLovin internal, see apply below */ {
    public final int kind;

    public UtilityFunction(int kind) {
        this.kind = kind;
    }

/* AppLovin SDK internal lambda; AppLovin internals are not in this build:
    @Override
    public final Object apply(Object obj) {
        // The argument must be an h5 or the cast throws ClassCastException.
        return use(this.kind, (com.applovin.impl.h5) obj);
    }
    */

    public static int addIntDigits(int i, int i2) {
        // Adds the decimal length of i, minus sign included, to i2: addIntDigits(-42, 3) gives 3 +
        // 3 = 6.
        return String.valueOf(i).length() + i2;
    }

/* Google Play services internals (R8 names), not in this build; nothing calls it:
    public static int sumIntSizes(int i, int i2, int i3) {
        return zzhhm.zzA(i) + i2 + i3;
    }
    */

    public static int sumStringAndInts(int i, int i2, String str) {
        // Unlike stringLengthPlusInt, a null str throws NullPointerException here.
        return str.length() + i + i2;
    }

    public static int stringLengthPlusInt(int i, String str) {
        // String.valueOf turns a null str into "null", so null counts as 4 instead of throwing.
        return String.valueOf(str).length() + i;
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled right after the read, so callers must not use it again.
        parcel.recycle();
        return asInterface;
    }

    public static Integer putStringPair(int i, Integer num, String str, String str2, HashMap map) {
        // If num equals i, the second put replaces str with str2 under the same key.
        map.put(num, str);
        Integer valueOf = i;
        map.put(valueOf, str2);
        return valueOf;
    }

/* Google Play services internals (R8 names), not in this build; nothing calls it:
    public static int sumIntSizesGtm(int i, int i2, int i3) {
        return zzzi.zzC(i) + i2 + i3;
    }
    */

/* Google Play services internals (R8 names), not in this build; nothing calls it:
    public static Object getListItem(zzbl zzbl, int i, List list, int i2) {
        zzh.zzh(zzbl.name(), i, list);
        // Throws IndexOutOfBoundsException when i2 is outside the list.
        return list.get(i2);
    }
    */

    public static String buildPairString(int i, int i2, String str, String str2, StringBuilder sb) {
        // The builder is appended to, not cleared: an empty sb with "w=", 3, ",h=", 4 gives
        // "w=3,h=4".
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    public static String appendLabeled(StringBuilder sb, String str, int i, String str2) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    public static void saveBoolean(SharedPreferences sharedPreferences, String str, boolean z) {
        // commit writes synchronously on the calling thread, and its success flag is not returned.
        sharedPreferences.edit().putBoolean(str, z).commit();
    }

/* Google Play services internals (R8 names), not in this build; nothing calls it:
    public static void putCurrentTime(Bundle bundle, String str) {
        bundle.putLong(str, zzt.zzk().currentTimeMillis());
    }
    */

/* Google Play services internals (R8 names), not in this build; nothing calls it:
    public static void logConcatenated(String str, String str2, String str3) {
        // The message is str2 followed by str, with str3 as the first argument. A null str becomes
        // "null", but a null str2 throws.
        zzds.zzc(str3, str2.concat(String.valueOf(str)));
    }
    */

/* Google Play services internals (R8 names), not in this build; nothing calls it:
    public static void appendAndLog(StringBuilder sb, String str, int i, String str2) {
        sb.append(str);
        sb.append(i);
        zzds.zzc(str2, sb.toString());
    }
    */

    public static boolean optBooleanEquals(JSONObject jSONObject, String str, Boolean bool) {
        // optBoolean yields false for a missing key, so a false bool also matches an absent key. A
        // null bool throws.
        return bool.equals(jSONObject.optBoolean(str));
    }

/* Google Play services internals (R8 names), not in this build; nothing calls it:
    public static int sizeOfIntField(int i, int i2, int i3) {
        return zzlk.zzz(i) + i2 + i3;
    }
    */

    public static int halveAndAdd(int i, int i2, int i3) {
        // Integer division truncates toward zero, and an i2 of zero throws ArithmeticException:
        // (7, 2, 1) gives 3 + 3 + 1 = 7.
        int i4 = i / i2;
        return i4 + i4 + i3;
    }

/* AppLovin SDK internals (R8 names), not in this build:
    private static Object use(int i, com.applovin.impl.h5 adResponseData) {
        switch (i) {
            case 0:
                return com.applovin.impl.y2.u(adResponseData);
            case 1:
                return com.applovin.impl.y2.y(adResponseData);
            case 2:
                return com.applovin.impl.y2.v(adResponseData);
            default:
                return com.applovin.impl.y2.x(adResponseData);
        }
    }
    */
}
