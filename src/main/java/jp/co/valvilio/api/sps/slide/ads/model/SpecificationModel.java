/*
 * Holds a mutable list of item specification models. Gson fills the list from the "results" JSON
 * field, and Android parcels carry it by wrapping the list in a Bundle under the same "results"
 * key. Items can be appended one at a time with addItem or replaced all at once through
 * setServeyList, while getServeyList hands out the live backing list. writeToParcel and the Parcel
 * constructor must agree on that key.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for a list of item specification results
 */
public class SpecificationModel implements Parcelable {

    @SerializedName("results")
    private ArrayList<IchibaItemSpecificationModel> results;

    public SpecificationModel() {
        // Starts with an empty list so that addItem can run on a freshly built instance.
        results = new ArrayList<IchibaItemSpecificationModel>();
    }

    /**
     * A convenience function to add one more item to the results.
     *
     * @param item
     */
    public void addItem(IchibaItemSpecificationModel item) {
        this.results.add(item);
    }

    public List<IchibaItemSpecificationModel> getServeyList() {
        return results;
    }

    public void setServeyList(List<IchibaItemSpecificationModel> servey) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach this
        // model; a null argument makes the ArrayList constructor throw NullPointerException.
        this.results = new ArrayList<IchibaItemSpecificationModel>(servey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", results);
        dest.writeBundle(bundle);
    }

    public SpecificationModel(Parcel in) {
        // The class loader lets the Bundle recreate the parcelled item objects.
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.results = bundle.getParcelableArrayList("results");
    }

    public static final Creator<SpecificationModel> CREATOR = new Creator<SpecificationModel>() {
        @Override
        public SpecificationModel createFromParcel(Parcel in) {
            return new SpecificationModel(in);
        }

        @Override
        public SpecificationModel[] newArray(int size) {
            return new SpecificationModel[size];
        }
    };
}
