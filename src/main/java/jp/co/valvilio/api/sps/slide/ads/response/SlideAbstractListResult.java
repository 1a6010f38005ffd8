package jp.co.valvilio.api.sps.slide.ads.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.sps.slide.ads.model.SlidePageContext;

/**
 * SlideAbstractListResult
 * This class manages a list with paging.
 */
public abstract class SlideAbstractListResult implements Parcelable {
    /**
     * The Page context object.
     */
    private SlidePageContext pageContext;

    /**
     * Instantiates a new Slide abstract list result.
     */
    public SlideAbstractListResult() {
        // Starts with an empty page context, so getPageContext is never null on a newly built
        // instance.
        pageContext = new SlidePageContext();
    }

    /**
     * Gets page context.
     *
     * @return the page context
     */
    public SlidePageContext getPageContext() {
        return pageContext;
    }

    /**
     * Sets page context.
     *
     * @param pageContext the page context
     */
    public void setPageContext(SlidePageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Override that it outputs a value of an object in a Parcelable
     *
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Override it to make the object holding data so that Parcelable and return them to an external process
     *
     * @param out The Parcel object to write values to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("pageContext", pageContext);
        // Subclasses append their own bundle after this one, so this bundle must stay first in the
        // parcel.
        out.writeBundle(bundle);
    }

    /**
     * Instantiates a new SlideAbstractListResult.
     *
     * @param in the Parcel object to pass values.
     */
    public SlideAbstractListResult(final Parcel in) {
        // Reads the bundle that writeToParcel wrote first. Subclasses call this before reading
        // their own bundle. The class loader lets the nested page context be rebuilt.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // Null if the page context was null when written.
        pageContext = bundle.getParcelable("pageContext");
    }
}
