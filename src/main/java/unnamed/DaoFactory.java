/*
 * Builds the search feature's DAOs on demand for a SearchDatabase_Impl. Each invoke creates a new
 * DAO bound to the stored database, so no instance is cached here.
 */
package unnamed;

import jp.co.valvilio.slide.feature.search.data.local.SearchDatabase_Impl;
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao_Impl;
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionDao_Impl;
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao_Impl;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("unchecked")
public final class DaoFactory<T> implements Function0<T> {
  public final int kind;
  public final SearchDatabase_Impl database;

  public DaoFactory(SearchDatabase_Impl searchDatabase_Impl, int kind) {
    this.kind = kind;
    this.database = searchDatabase_Impl;
  }

  @Override
  public final T invoke() {
    // Kind 0 gives the history DAO, 1 the ad DAO, and any other value the mission DAO. The cast to
    // T is unchecked, so a mismatched T only fails later, where the caller uses the result.
    switch (this.kind) {
      case 0:
        return (T) new SearchHistoryDao_Impl(this.database);
      case 1:
        return (T) new SearchAdDao_Impl(this.database);
      default:
        return (T) new SearchMissionDao_Impl(this.database);
    }
  }
}
