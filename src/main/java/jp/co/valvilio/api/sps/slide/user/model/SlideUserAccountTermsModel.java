package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>Models the user's account terms state.</h1>
 */
public class SlideUserAccountTermsModel implements Parcelable {
    Boolean agree;
    String token;
    int status;
    int version;

    /**
     * Get {@link #agree}
     *
     * @return agree
     */
    public Boolean getAgree() {
        return agree;
    }

    /**
     * Get {@link #status}
     *
     * @return {@link #status}
     */
    public int getStatus() {
        return status;
    }

    /**
     * Get {@link #token}
     *
     * @return {@link #token}
     */
    public String getToken() {
        return token;
    }

    /**
     * Get {@link #version}
     *
     * @return {@link #version}
     */
    public int getVersion() {
        return version;
    }

    /**
     * Set {@link #agree}
     *
     * @param agree Value to set
     */
    public void setAgree(Boolean agree) {
        this.agree = agree;
    }

    /**
     * Creates a new instance of SlideUserAccountTermsModel
     */
    public SlideUserAccountTermsModel() {
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go into a Bundle under named keys, and the Parcel constructor reads the same keys
     * back, so a key renamed here must be renamed there too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle extras = new Bundle();
        if (this.getAgree() != null) {
            extras.putBoolean("agree", this.getAgree());
        }
        extras.putString("token", this.token);
        extras.putInt("status", this.status);
        extras.putInt("version", this.version);
        dest.writeBundle(extras);
    }

    public SlideUserAccountTermsModel(final String token, final int status, final int version) {
        this.token = token;
        this.status = status;
        this.version = version;
    }

    /**
     * Counterpart of writeToParcel. A parcel without the "agree" key reads back as null.
     */
    public SlideUserAccountTermsModel(Parcel in) {
        Bundle extras = in.readBundle(getClass().getClassLoader());
        this.agree = extras.containsKey("agree") ? Boolean.valueOf(extras.getBoolean("agree")) : null;
        this.token = extras.getString("token");
        this.status = extras.getInt("status");
        this.version = extras.getInt("version");
    }

    /**
     * Android looks up this static field by name to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<SlideUserAccountTermsModel> CREATOR = new Parcelable
            .Creator<SlideUserAccountTermsModel>() {
        public SlideUserAccountTermsModel createFromParcel(final Parcel in) {
            return new SlideUserAccountTermsModel(in);
        }

        public SlideUserAccountTermsModel[] newArray(final int size) {
            return new SlideUserAccountTermsModel[size];
        }
    };
}
