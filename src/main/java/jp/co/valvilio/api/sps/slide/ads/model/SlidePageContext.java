/*
 * Holds paging state (an offset, a limit, a records-per-page count and a total) as plain mutable
 * ints and carries it across Android Parcels. writeToParcel packs the four values into one Bundle
 * under fixed string keys. The Parcel constructor, reached through CREATOR, reads them back by the
 * same keys.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SlidePageContext implements Parcelable {
    /** index of first record on page  */
    private int offset;

    /** number of records per page */
    private int limit;

    /** records per page */
    private int recordsPerPage;

    /** total number of records */
    private int totalRecords;

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getRecordsPerPage() {
        return recordsPerPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRecordsPerPage(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * The no-argument constructor leaves every field at 0 until the setters run.
     */
    public SlidePageContext() {  }

    @Override
    public int describeContents() {
        // Only ints are written and no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keys, not write order, tie writing to reading. A key renamed here must also be renamed
        // in the Parcel constructor, or that field reads back as 0.
        Bundle bundle = new Bundle();
        bundle.putInt("totalRecords", this.totalRecords);
        bundle.putInt("recordsPerPage", this.recordsPerPage);
        bundle.putInt("offset", this.offset);
        bundle.putInt("limit", this.limit);
        parcel.writeBundle(bundle);
    }

    public SlidePageContext(Parcel parcel) {
        // The whole state arrives as one Bundle, mirroring the single writeBundle call in
        // writeToParcel.
        Bundle parcelBundle = parcel.readBundle(getClass().getClassLoader());
        this.totalRecords = parcelBundle.getInt("totalRecords");
        this.recordsPerPage = parcelBundle.getInt("recordsPerPage");
        this.offset = parcelBundle.getInt("offset");
        this.limit = parcelBundle.getInt("limit");
    }

    /**
     * Android reads this static field to rebuild instances when unparceling, and newArray supplies
     * correctly typed arrays.
     */
    public static final Creator<SlidePageContext> CREATOR = new Creator<SlidePageContext>() {
        @Override
        public SlidePageContext createFromParcel(Parcel parcel) {
            return new SlidePageContext(parcel);
        }

        @Override
        public SlidePageContext[] newArray(int size) {
            return new SlidePageContext[size];
        }
    };
}
