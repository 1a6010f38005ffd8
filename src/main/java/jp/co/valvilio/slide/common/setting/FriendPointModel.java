/*
 * Holds the two invite reward values read from the JSON keys inviterPoint and inviteePoint, and
 * passes them between Android components as a Parcelable wrapped in a single Bundle.
 */
package jp.co.valvilio.slide.common.setting;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FriendPointModel implements Parcelable {

    @SerializedName("inviterPoint")
    private int inviterPoint;
    @SerializedName("inviteePoint")
    private int inviteePoint;

    public FriendPointModel() {}

    public int getPointsGiven() {
        return inviterPoint;
    }

    public int getPointsRecived() {
        return inviteePoint;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Both values go into a Bundle under their JSON key names, and the Parcel constructor
        // reads them back by those same names.
        Bundle bundle = new Bundle();
        bundle.putInt("inviterPoint", inviterPoint);
        bundle.putInt("inviteePoint", inviteePoint);
        parcel.writeBundle(bundle);
    }

    public static final Parcelable.Creator<FriendPointModel> CREATOR = new Parcelable.Creator<FriendPointModel>() {
        public FriendPointModel createFromParcel(Parcel in) {
            return new FriendPointModel(in);
        }

        public FriendPointModel[] newArray(int size) {
            return new FriendPointModel[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Must read exactly the one Bundle that writeToParcel writes; a key that is absent from it
     * reads as 0.
     */
    public FriendPointModel(Parcel parcel) {
        Bundle b = parcel.readBundle(getClass().getClassLoader());
        inviterPoint = b.getInt("inviterPoint");
        inviteePoint = b.getInt("inviteePoint");
    }
}
