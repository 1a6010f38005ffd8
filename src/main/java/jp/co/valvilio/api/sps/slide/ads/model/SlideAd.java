/*
 * Models one ad entry: a numeric id and viewing rank from JSON, plus nested detail, image set,
 * status and rpp data objects. It also has three client-side fields that are filled neither from
 * JSON nor from the parcel: a generic id, a generic server tracking string and a fallback ad.
 * getDetail refreshes the detail's ltvType on every call before handing it out. Parceling goes
 * through a Bundle keyed by field name, with each child object nested as its own Parcelable.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public class SlideAd implements Parcelable {
    @SerializedName("adId")
    private long adId;
    @SerializedName("viewingRank")
    private int viewingRank;
    @SerializedName("detail")
    private SlideAdDetail detail;
    @SerializedName("imageUrl")
    private SlideAdImageSet imageUrl;
    @SerializedName("status")
    private SlideAdStatus status;
    @SerializedName("rpp_data")
    private SlideAdRppData rppData;

    @Expose(serialize = false, deserialize = false)
    private String genericServerTracking;
    @Expose(serialize = false, deserialize = false)
    private String genericId = "";
    @Expose(serialize = false, deserialize = false)
    private SlideAd fallback;

    public SlideAd() {}

    public long getAdId() {
        return adId;
    }

    public SlideAdDetail getDetail() {
        // Each call recomputes ltvType from the landing page URL. This replaces any value read
        // from JSON or set by setLtvTypeAsAdfully. A null detail is returned as is.
        if (detail != null) {
            detail.setLtvType();
        }
        return detail;
    }

    public @Nullable SlideAd getFallback() {
        return fallback;
    }

    public @NonNull String getGenericId() {
        return genericId;
    }

    public @Nullable String getGenericServerTracking() {
        return genericServerTracking;
    }

    public SlideAdImageSet getImageUrl() {
        return imageUrl;
    }

    public SlideAdRppData getRppData() {
        return rppData;
    }

    public SlideAdStatus getStatus() {
        return status;
    }

    public int getViewingRank() {
        return viewingRank;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setDetail(SlideAdDetail detail) {
        this.detail = detail;
    }

    public void setFallback(@Nullable SlideAd fallback) {
        this.fallback = fallback;
    }

    public void setGenericId(@NonNull String genericId) {
        this.genericId = genericId;
    }

    public void setGenericServerTracking(@Nullable String genericServerTracking) {
        this.genericServerTracking = genericServerTracking;
    }

    public void setImageUrl(SlideAdImageSet imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRppData(SlideAdRppData rppData) {
        this.rppData = rppData;
    }

    public void setStatus(SlideAdStatus status) {
        this.status = status;
    }

    public void setViewingRank(int viewingRank) {
        this.viewingRank = viewingRank;
    }

    public static final Creator<SlideAd> CREATOR = new Creator<SlideAd>() {
        @Override
        public SlideAd createFromParcel(Parcel in) {
            return new SlideAd(in);
        }

        @Override
        public SlideAd[] newArray(int size) {
            return new SlideAd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putLong("adId", adId);
        data.putInt("viewingRank", viewingRank);
        data.putParcelable("detail", detail);
        data.putParcelable("imageUrl", imageUrl);
        data.putParcelable("status", status);
        // The key is "rpp_data", matching the JSON name, and the constructor below must read the
        // same key.
        data.putParcelable("rpp_data", rppData);
        dest.writeBundle(data);
    }

    public SlideAd(Parcel in) {
        // The class loader is needed so the Bundle can rebuild the nested Parcelable children.
        Bundle data = in.readBundle(getClass().getClassLoader());
        adId = data.getLong("adId");
        viewingRank = data.getInt("viewingRank");
        detail = data.getParcelable("detail");
        imageUrl = data.getParcelable("imageUrl");
        status = data.getParcelable("status");
        rppData = data.getParcelable("rpp_data");
    }
}
