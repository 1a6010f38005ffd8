package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable} component in a slide response. Encapsulates information
 * such as what page the slide response represents and how to advance to the
 * next or previous page.
 */
public class SlidePageContext implements Parcelable {
	/**
	 * All four values start at 0 until set; nothing here checks their ranges or how they relate to
	 * each other.
	 */
	private int totalRecords;
	private int recordsPerPage;
	private int offset;
	private int limit;

	public SlidePageContext() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The fields travel inside one Bundle, so their order is free, but each key must match the
		// one read in the Parcel constructor.
		Bundle bundle = new Bundle();
		bundle.putInt("totalRecords", totalRecords);
		bundle.putInt("recordsPerPage", recordsPerPage);
		bundle.putInt("offset", offset);
		bundle.putInt("limit", limit);

		out.writeBundle(bundle);
	}

	public SlidePageContext(Parcel in) {
		// The Bundle is unpacked with this class's loader; any key missing from it reads back as
		// 0.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		totalRecords = bundle.getInt("totalRecords");
		recordsPerPage = bundle.getInt("recordsPerPage");
		offset = bundle.getInt("offset");
		limit = bundle.getInt("limit");
	}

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

	public void setLimit(final int aLimit) {
		limit = aLimit;
	}

	public void setOffset(final int aOffset) {
		offset = aOffset;
	}

	public void setRecordsPerPage(final int aRecordsPerPage) {
		recordsPerPage = aRecordsPerPage;
	}

	public void setTotalRecords(final int aTotalRecords) {
		totalRecords = aTotalRecords;
	}

	public static final Parcelable.Creator<SlidePageContext> CREATOR = new Parcelable.Creator<SlidePageContext>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePageContext createFromParcel(Parcel in) {
			return new SlidePageContext(in);
		}

		@Override
		public SlidePageContext[] newArray(int size) {
			return new SlidePageContext[size];
		}
	};
}
