/*
 * Holds the cookies of a login web session, filled by Gson from the cookies JSON array. It exposes
 * them as a read-only list or as strings, and parcels them by placing the list in a Bundle.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.api.common.model.Cookie;

/**
 * WebSession data from login
 */
public class IchibaWebSession implements Parcelable {

    @SerializedName("cookies")
    ArrayList<Cookie> cookies;

    /**
     * Get List of cookies as string for this web sesssion
     * 
     * @return List of cookies
     */
    public List<String> getCookieStrings() {
        // Delegates to getCookies, so cookies must already be set; each Cookie is converted with
        // its toString, and list order is kept.
        List<Cookie> cookies = getCookies();
        List<String> cookieStr = new ArrayList<String>(cookies.size());
        for (Cookie cookie : cookies) {
            cookieStr.add(cookie.toString());
        }

        return cookieStr;
    }

    /**
     * Get List of cookies for this web sesssion
     * 
     * @return List of cookies
     */
    public List<Cookie> getCookies() {
        // Returns a read-only view over the stored list, not a copy, so later changes to the list
        // passed to setCookies show through; a null list makes unmodifiableList throw
        // NullPointerException.
        return Collections.unmodifiableList(cookies);
    }

    public void setCookies(ArrayList<Cookie> cookies) {
        this.cookies = cookies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle out = new Bundle();
        out.putParcelableArrayList("cookies", this.cookies);
        dest.writeBundle(out);
    }

    public static final Creator<IchibaWebSession> CREATOR = new Creator<IchibaWebSession>() {
        public IchibaWebSession createFromParcel(Parcel source) {
            IchibaWebSession session = new IchibaWebSession();
            // The class loader lets the Bundle rebuild the Cookie objects, which must be
            // Parcelable for putParcelableArrayList to accept them.
            Bundle b = source.readBundle(IchibaWebSession.class.getClassLoader());

            session.cookies = b.getParcelableArrayList("cookies");

            return session;
        }

        public IchibaWebSession[] newArray(int size) {
            return new IchibaWebSession[size];
        };
    };
}
