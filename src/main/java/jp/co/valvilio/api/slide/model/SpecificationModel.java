/*
 * Holds a list of IchibaItemSpecificationModel entries that Gson fills from the "results" key,
 * with methods to read, replace or append entries. writeToParcel puts the whole ArrayList into a
 * Bundle as parcelables. The Parcel constructor reads it back using this class's loader so the
 * element type can be unmarshalled.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpecificationModel implements Parcelable {
	@SerializedName("results")
    private ArrayList<IchibaItemSpecificationModel> results;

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
    
	public SpecificationModel() {
		results = new ArrayList<IchibaItemSpecificationModel>();
	}
	
    /**
     * Returns the live list, so changes made to it alter this model.
     */
    public List<IchibaItemSpecificationModel> getServeyList() {
		return results;
	}
    
	public void setServeyList(List<IchibaItemSpecificationModel> specifications) {
		// putParcelableArrayList needs an ArrayList, so any List passed in is copied into a new
		// one, and the caller's list is not shared afterwards.
		this.results = new ArrayList<IchibaItemSpecificationModel>(specifications);
	}
	
	public void addItem(IchibaItemSpecificationModel item) {
        this.results.add(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }
	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("results", results);
		out.writeBundle(bundle);
	}
	
	public SpecificationModel(Parcel in){
		Bundle bundle = in.readBundle(this.getClass().getClassLoader());
	    this.results = bundle.getParcelableArrayList("results");
	}
}
