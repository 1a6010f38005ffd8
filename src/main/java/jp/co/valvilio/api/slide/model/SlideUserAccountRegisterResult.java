/*
 * Wraps the response to an account registration: Gson maps the JSON "results" object to a
 * SlideUserAccountRegisterStatus. Parceling nests that status as a Parcelable in one Bundle, and
 * the Parcel constructor casts it back to that type.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountRegisterResult implements Parcelable {

    @SerializedName("results")
    private SlideUserAccountRegisterStatus results;

    /**
     * results stays null until Gson or the setter fills it.
     */
    public SlideUserAccountRegisterResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("results", results);

        parcel.writeBundle(bundle);
    }

    public SlideUserAccountRegisterResult(Parcel in) {
        // The class loader lets the Bundle recreate the nested status through its CREATOR; a null
        // status written out reads back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        results = (SlideUserAccountRegisterStatus) bundle.getParcelable("results");
    }

    public static final Parcelable.Creator<SlideUserAccountRegisterResult> CREATOR =
            new Parcelable.Creator<SlideUserAccountRegisterResult>() {
                @Override
                public SlideUserAccountRegisterResult createFromParcel(Parcel in) {
                    return new SlideUserAccountRegisterResult(in);
                }

                @Override
                public SlideUserAccountRegisterResult[] newArray(int size) {
                    return new SlideUserAccountRegisterResult[size];
                }
            };

    /**
     * @return the result
     */
    public SlideUserAccountRegisterStatus getAccountRegisterStatus() {
        return results;
    }

    /**
     * @param results the result
     */
    public void setAccountRegisterStatus(SlideUserAccountRegisterStatus results) {
        this.results = results;
    }
}
