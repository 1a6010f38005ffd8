/*
 * Fetches search content remotely; failures come back in Result, possibly without a throwable.
 */
package jp.co.valvilio.slide.feature.search.data.remote

import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent

interface SearchRemoteDataSource {
    suspend fun fetch(): Result<List<SearchContent>, Throwable?>
}
