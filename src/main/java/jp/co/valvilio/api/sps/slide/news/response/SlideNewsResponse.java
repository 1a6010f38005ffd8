/*
 * Unwraps the "contents" array inside the "results" object into a list of SlideNewsColumn entries.
 */
package jp.co.valvilio.api.sps.slide.news.response;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import jp.co.valvilio.api.sps.slide.news.model.SlideNewsColumn;

/**
 * This class is response of news list.
 */
@SuppressWarnings("unused")
public class SlideNewsResponse {

    public class SlideNewspaper {
        @SerializedName("contents")
        private List<SlideNewsColumn> columnList;

        public List<SlideNewsColumn> getColumnList() {
            return columnList;
        }
    }

    @SerializedName("results")
    SlideNewspaper results;

    public SlideNewsResponse() {
    }

    public List<SlideNewsColumn> columns() {
        // A missing "results" object gives an immutable empty list, but a "results" object without
        // "contents" still returns null, so callers can receive null.
        if (results != null) {
            return results.getColumnList();
        }
        return Collections.emptyList();
    }
}
