/*
 * Carries a terms token, status, version and an optional agreement answer, parceled field by field
 * into a Bundle. agree has three states: null for no answer, which the parcel shows by leaving out
 * the "agree" key, and true or false otherwise. The three-argument constructor leaves agree null
 * until setAgree is called, and the fields are public as well as exposed by getters.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountTermsModel implements Parcelable {

    public String token;
    public int status;
    public int version;
    /**
     * Boxed so that null can stand for unanswered, apart from an explicit false.
     */
    public Boolean agree;


    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountTermsModel() {
        // This space intentionally left blank
    }

    public SlideUserAccountTermsModel(String token, int sttatus, int version) {
        this.token = token;
        this.status = sttatus;
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putInt("status", status);
        bundle.putInt("version", version);
        // putBoolean takes a primitive, so unboxing a null agree would throw; skipping the key
        // instead lets the reader restore null.
        if (getAgree() != null) {
            bundle.putBoolean("agree", getAgree());
        }
        dest.writeBundle(bundle);
    }

    public SlideUserAccountTermsModel(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        token = bundle.getString("token");
        status = bundle.getInt("status");
        version = bundle.getInt("version");
        // A missing agree key reads as null, meaning "not answered".
        agree = bundle.containsKey("agree") ? Boolean.valueOf(bundle.getBoolean("agree")) : null;
    }

    public static final Creator<SlideUserAccountTermsModel> CREATOR = new
            Creator<SlideUserAccountTermsModel>() {
                public SlideUserAccountTermsModel
                createFromParcel(Parcel source) {
                    return new SlideUserAccountTermsModel(source);
                }

                public SlideUserAccountTermsModel[] newArray(int size) {
                    return new SlideUserAccountTermsModel[size];
                }
            };


    // Getters and Setters
    public String getToken() {
        return this.token;
    }

    public int getStatus() {
        return this.status;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * May return null, so callers must check before unboxing.
     */
    public Boolean getAgree() {
        return this.agree;
    }

    public void setAgree(Boolean agree) {
        this.agree = agree;
    }
}
