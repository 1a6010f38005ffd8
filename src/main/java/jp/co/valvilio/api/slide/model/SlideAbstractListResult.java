/*
 * Base for list results that carry a SlidePageContext. writeToParcel puts the context into a
 * Bundle as a nested Parcelable, and the Parcel constructor reads it back with this class's
 * loader.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 汎用的なリストを返却する抽象クラス.
 */
public abstract class SlideAbstractListResult implements Parcelable {
    private SlidePageContext pageContext;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("pageContext", pageContext);
        dest.writeBundle(bundle);
    }

    public SlideAbstractListResult() {
        // A fresh instance starts with an empty context rather than null, so getPageContext
        // returns a value until setPageContext replaces it.
        this.pageContext = new SlidePageContext();
    }

    /**
     * Constructor
     * @param in Parcel
     */
    public SlideAbstractListResult(Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // If the bundle has no pageContext entry, the field becomes null, unlike after the no-arg
        // constructor.
        pageContext = bundle.getParcelable("pageContext");
    }

    /**
     * ページコンテキストを返却する.
     *
     * @return ページコンテキスト
     */
    public SlidePageContext getPageContext() {
        return pageContext;
    }

    /**
     * ページコンテキストを設定する.
     *
     * @param pageContext ページコンテキスト
     */
    public void setPageContext(SlidePageContext pageContext) {
        this.pageContext = pageContext;
    }
}
