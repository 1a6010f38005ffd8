/*
 * Models one HTTP cookie that Gson maps from JSON keys and that travels through an Android Parcel
 * as a single Set-Cookie-style string. writeToParcel stores toString() in a Bundle under "data",
 * and CREATOR parses that string back into fields. The two must therefore keep agreeing on the
 * attribute names and the expires date pattern.
 */
package jp.co.valvilio.api.common.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Cookie implements Parcelable {

    public static final Creator<Cookie> CREATOR = new Creator<Cookie>() {
        @Override
        public final Cookie createFromParcel(Parcel source) {
            // Reads the Bundle written by writeToParcel, where the cookie text sits under the same
            // "data" key.
            Bundle bundle = source.readBundle(getClass().getClassLoader());
            String cookieString = bundle.getString("data");
            Cookie result = new Cookie();

            // Splits the serialized cookie string into its attributes
            String[] cookie = cookieString.split(";");

            for (int i = 0; i < cookie.length; i++) {
                String name;
                String value;
                // The limit of 2 keeps any later '=' inside the value, so "token=a=b" gives name
                // token and value "a=b".
                String[] pair = cookie[i].split("=", 2);

                switch (pair.length) {
                case 2:
                    name = pair[0].trim();
                    value = pair[1].trim();
                    // Only the first segment is taken as the cookie's own name and value; later
                    // segments are attributes matched case-insensitively, and unknown ones are
                    // dropped.
                    if (i == 0) {
                        result.setName(name);
                        result.setValue(value);
                    } else {
                        if (name.equalsIgnoreCase("domain")) {
                            result.setDomain(value);
                        } else if (name.equalsIgnoreCase("path")) {
                            result.setPath(value);
                        } else if (name.equalsIgnoreCase("expires")) {
                            // Uses the same pattern and English locale as toString, so a date
                            // written there can be parsed back here.
                            SimpleDateFormat sdf =
                                    new SimpleDateFormat(
                                            "EEEE, dd-MMM-yyyy HH:mm:ss z", Locale.ENGLISH);
                            sdf.setLenient(true); // be lenient
                            Date date;
                            try {
                                date = sdf.parse(value);
                            } catch (ParseException | NullPointerException e) {
                                e.getMessage();
                                date = null;
                            }
                            result.setExpires(date);
                        }
                    }
                    break;
                case 1:
                    // A segment without '=' is a flag: secure and HttpOnly set their booleans and
                    // anything else is ignored.
                    name = pair[0].trim();
                    if (name.equalsIgnoreCase("secure")) {
                        result.setSecure(true);
                    } else if (name.equalsIgnoreCase("HttpOnly")) {
                        result.setHttpOnly(true);
                    }
                    break;
                default:
                    break;
                }
            }

            return result;
        }

        @Override
        public final Cookie[] newArray(int size) {
            return new Cookie[size];
        }
    };
    @SerializedName("domain") String domain;
    @SerializedName("expires") Date expires;
    @SerializedName("path") String path;
    /**
     * Name and value start empty, so a fresh cookie prints as "=".
     */
    @SerializedName("name") String name = "";
    @SerializedName("value") String value = "";
    @SerializedName("secure") boolean secure = false;
    @SerializedName("HttpOnly") boolean httpOnly = false;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Date getExpires() {
        return expires;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public void setHttpOnly(boolean httpOnly) {
        this.httpOnly = httpOnly;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // The whole cookie is flattened into its string form, and CREATOR rebuilds it by parsing
        // that string.
        bundle.putString("data", this.toString());
        dest.writeBundle(bundle);
    }

    @Override
    public final String toString() {
        StringBuilder cookie = new StringBuilder();

        // Attributes are appended only when set, giving for example "id=42; domain=a.example;
        // path=/; secure".
        cookie.append(name).append("=").append(value);

        if (domain != null) {
            cookie.append("; domain=").append(domain);
        }

        if (expires != null) {
            SimpleDateFormat sdf =
                    new SimpleDateFormat(
                            "EEEE, dd-MMM-yyyy HH:mm:ss z", Locale.ENGLISH);
            // Formats in the default time zone, whose name the z field records so that parsing can
            // restore the instant.
            cookie.append("; expires=").append(sdf.format(expires));
        }

        if (path != null) {
            cookie.append("; path=").append(path);
        }

        if (secure) {
            cookie.append("; secure");
        }

        if (httpOnly) {
            cookie.append("; HttpOnly");
        }

        return cookie.toString();
    }
}
