/*
 * Wraps the response for the current user's account: Gson maps the JSON "results" object to a
 * SlideUserAccountMeStatus. Parceling nests that status as a Parcelable in one Bundle, and the
 * Parcel constructor casts it back to that type.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountMeResult implements Parcelable {

    @SerializedName("results")
    private SlideUserAccountMeStatus results;

    /**
     * results stays null until Gson or the setter supplies it.
     */
    public SlideUserAccountMeResult() {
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

    public SlideUserAccountMeResult(Parcel in) {
        // The class loader lets the Bundle recreate the nested status through its own CREATOR; a
        // null status written out reads back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        results = (SlideUserAccountMeStatus) bundle.getParcelable("results");
    }

    public static final Parcelable.Creator<SlideUserAccountMeResult> CREATOR =
            new Parcelable.Creator<SlideUserAccountMeResult>() {
                @Override
                public SlideUserAccountMeResult createFromParcel(Parcel in) {
                    return new SlideUserAccountMeResult(in);
                }

                @Override
                public SlideUserAccountMeResult[] newArray(int size) {
                    return new SlideUserAccountMeResult[size];
                }
            };

    /**
     * @return the result
     */
    public SlideUserAccountMeStatus getUserAccountMeStatus() {
        return results;
    }

    /**
     * @param results the result
     */
    public void setUserAccountMeStatus(SlideUserAccountMeStatus results) {
        this.results = results;
    }

}
