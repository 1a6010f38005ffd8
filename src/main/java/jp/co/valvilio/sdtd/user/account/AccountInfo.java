/*
 * Holds a snapshot of one account: a user id, a map of string fields and a last-modified time. The
 * constructor copies the given map, and getValues hands out a read-only view of that copy, so
 * later changes to the caller's map do not show here. Equality and hashing use all three values.
 * The natural order puts the most recently modified entries first.
 */
package jp.co.valvilio.sdtd.user.account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountInfo implements Comparable {

    public final String userId;
    public final Map<String, String> infoFields;
    public final long lastModified;

    public AccountInfo(String userId, long lastModified, HashMap<String, String> infoFields) {
        this.userId = userId;
        // Copying detaches this object from the caller's map; a null map throws
        // NullPointerException here.
        this.infoFields = new HashMap<String, String>(infoFields);
        this.lastModified = lastModified;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getValues() {
        return Collections.unmodifiableMap(infoFields);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountInfo that = (AccountInfo) o;

        if (lastModified != that.lastModified) return false;
        if (!userId.equals(that.userId)) return false;
        return infoFields.equals(that.infoFields);

    }

    @Override
    public int hashCode() {
        int result = userId.hashCode();
        result = 31 * result + infoFields.hashCode();
        result = 31 * result + Long.valueOf(lastModified).hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "AccountInfo{" +
                "userId=" + userId +
                ", infoFields=" + infoFields +
                ", lastModified=" + lastModified +
                '}';
    }

    @Override
    public final int compareTo(Object another) {
        // A non-AccountInfo argument throws ClassCastException, and null throws
        // NullPointerException on the field access.
        AccountInfo accountInfo = (AccountInfo) another;
        // The operands are swapped so that a larger lastModified sorts first: with this=200 and
        // other=100, Long(100).compareTo(200) is negative, so this comes first. Ties fall back to
        // ascending userId.
        int res = Long.valueOf(accountInfo.lastModified).compareTo(this.lastModified);
        if (res == 0) {
            res = this.userId.compareTo(accountInfo.userId);
            if (res == 0) {
                // Equal maps give 0 at once; other maps are compared by their sorted text form,
                // which does not depend on HashMap iteration order.
                res = this.infoFields.equals(accountInfo.infoFields) ? 0
                        : sortedForm(this.infoFields).compareTo(sortedForm(accountInfo.infoFields));
            }
        }
        return res;
    }

    /**
     * Renders the entries as sorted key=value strings, so {b=2, a=1} becomes [a=1, b=2].
     */
    private static String sortedForm(Map<String, String> fields) {
        List<String> parts = new ArrayList<String>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            parts.add(e.getKey() + "=" + e.getValue());
        }
        Collections.sort(parts);
        return parts.toString();
    }
}
