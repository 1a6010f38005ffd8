/*
 * Wraps the "results" object of a reply, whose "contents" array Gson turns into a column list
 * reached through columns().
 */
package jp.co.valvilio.api.slide.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A listing of {@link SlideNewsColumn}.
 */
public class SlideNewsResponse {

	@SerializedName("results")
	public SlideNewspaper results;

	/**
	 * Returns an empty list when "results" is absent, but a present "results" without "contents"
	 * still yields null.
	 */
	public List<SlideNewsColumn> columns() {
		if (results != null) {
			return results.getColumnList();
		}
		return Collections.emptyList();
	}

	public class SlideNewspaper {
		@SerializedName("contents")
		private List<SlideNewsColumn> columnList;

		public List<SlideNewsColumn> getColumnList() {
			return columnList;
		}
	}
}
