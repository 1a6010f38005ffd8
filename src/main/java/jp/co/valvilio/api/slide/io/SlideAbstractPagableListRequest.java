/*
 * Base for list requests whose paging data comes in response headers rather than the JSON body.
 * parseHeaders reads four X-SlideAPI-Records headers into one SlidePageContext made per request,
 * and subclasses attach it to their parsed result.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.model.SlideAbstractListResult;
import jp.co.valvilio.api.slide.model.SlidePageContext;

abstract class SlideAbstractPagableListRequest<T extends SlideAbstractListResult> extends BaseRequest<T> {
    /**
     * Created empty in the constructor and filled by parseHeaders; setPageContext can swap in
     * another instance.
     */
    public SlidePageContext pageContext;

    /**
     * Create method
     *
     * @param settings      request settings (see {@link BaseRequest.Settings} for details)
     * @param listener      listener to response
     * @param errorListener error listener
     */
    public SlideAbstractPagableListRequest(Settings settings, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        pageContext = new SlidePageContext();
    }

    @Override
    public final void parseHeaders(NetworkResponse response) throws VolleyError {
        try {

            // Integer.valueOf(null) throws NumberFormatException, so a missing header falls into
            // the catch just like a bad value. For example "20" becomes 20, while "abc" or an
            // absent header fails.
            pageContext.setTotalRecords(Integer.valueOf(response.headers.get("X-SlideAPI-Records-Total-Count")));
            pageContext.setRecordsPerPage(Integer.valueOf(response.headers.get("X-SlideAPI-Records-Per-Page")));
            pageContext.setOffset(Integer.valueOf(response.headers.get("X-SlideAPI-Records-Offset")));
            pageContext.setLimit(Integer.valueOf(response.headers.get("X-SlideAPI-Records-Limit")));

        } catch (NumberFormatException e) {
            // Setters that ran before the failing header are not undone, so a bad offset header
            // leaves the total and per-page values already set.
            throw new VolleyError(response); // bad response (header not found or corrupted)
        }
    }

    public SlidePageContext getPageContext() {
        return pageContext;
    }

    public void setPageContext(SlidePageContext pageContext) {
        this.pageContext = pageContext;
    }
}
