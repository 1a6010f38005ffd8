/*
 * Base for list requests whose paging data comes in response headers rather than the body.
 * parseHeaders writes four header values into a shared SlidePageContext. Subclasses then read that
 * context through getPageContext when they build their result. The context therefore holds paging
 * values only after parseHeaders has run on a response.
 */
package jp.co.valvilio.api.sps.slide.ads.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.slide.ads.model.SlidePageContext;
import jp.co.valvilio.api.sps.slide.ads.response.SlideAbstractListResult;

/**
 * Base request for list results whose paging information comes in the response headers.
 */
abstract class SlideAbstractPagableListRequest<T extends SlideAbstractListResult> extends BaseRequest<T> {
    public SlidePageContext pageContext;

    public SlideAbstractPagableListRequest(Settings settings, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);

        // Created in the constructor, so getPageContext returns an object even before any response
        // arrives.
        pageContext = new SlidePageContext();
    }

    public SlidePageContext getPageContext() {
        return pageContext;
    }

    @Override
    public final void parseHeaders(NetworkResponse response) throws VolleyError {
        // A missing header reaches Integer.valueOf as null and throws NumberFormatException, the
        // same as a non-numeric value, and both cases become a VolleyError. Setters that ran
        // before the failure keep their values: if the total and per-page headers parse but the
        // offset is "abc", the first two fields are already updated.
        try {
            // Retrieve paging information from the header
            pageContext.setTotalRecords(Integer.valueOf(response.headers.get("X-SlideAPI-Records-Total-Count")));
            pageContext.setRecordsPerPage(Integer.valueOf(response.headers.get("X-SlideAPI-Records-Per-Page")));
            pageContext.setOffset(Integer.valueOf(response.headers.get("X-SlideAPI-Records-Offset")));
            pageContext.setLimit(Integer.valueOf(response.headers.get("X-SlideAPI-Records-Limit")));
        } catch (NumberFormatException e) {
            throw new VolleyError(response);
        }
    }

    /**
     * Replaces the shared context, so later header parsing writes into the new object.
     */
    public void setPageContext(SlidePageContext pageContext) {
        this.pageContext = pageContext;
    }
}
