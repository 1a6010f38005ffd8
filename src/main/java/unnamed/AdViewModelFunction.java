/*
 * Wraps six AdViewModel operations as one Kotlin Function1, chosen by a caseId fixed at
 * construction. invoke() casts its untyped input to the type the chosen case expects: a List, a
 * SingleAdQuery, a SlideAdEntity or a LocalClickTodayQuery. It then either hands the input to a
 * static AdViewModel mapper or queries the DAO behind the view model's slideAdRepository. A
 * mismatched input type throws ClassCastException.
 */
package unnamed;

import java.util.List;

import jp.co.valvilio.slide.common.ads.model.AdFilterType;
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel;
import jp.co.valvilio.slide.database.entity.SlideAdEntity;
import jp.co.valvilio.slide.service.content.SlideAdRepository;

import kotlin.jvm.functions.Function1;

public final class AdViewModelFunction implements Function1 {
    public final int caseId;
    public final AdViewModel adViewModel;

    public AdViewModelFunction(AdViewModel adViewModel, int caseId) {
        this.caseId = caseId;
        this.adViewModel = adViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int caseId = this.caseId;
        AdViewModel adViewModel = this.adViewModel;
        switch (caseId) {
            case 0:
                return AdViewModel.mapAdsWithCacheStatus(adViewModel, (List) input);
            case 1:
                return AdViewModel.mapHistoryAdsToModels(adViewModel, (List) input);
            case 2:
                SlideAdRepository slideAdRepository = adViewModel.slideAdRepository;
                AdViewModel.SingleAdQuery query = (AdViewModel.SingleAdQuery) input;
                String tag = AdViewModel.TAG;
                Long adId = query.getAdId();
                // A query without an ad id still reaches the DAO, with id -1 and the NONE filter,
                // rather than returning early. For example, a query holding a null id and any
                // filter becomes getAdByIdAndFilter(-1L, AdFilterType.NONE).
                if (adId == null) {
                    return slideAdRepository.getDao().getAdByIdAndFilter(-1L, AdFilterType.NONE);
                }
                return slideAdRepository.getDao().getAdByIdAndFilter(adId.longValue(), query.getAdFilterType());
            case 3:
                SlideAdEntity entity = (SlideAdEntity) input;
                return AdViewModel.toSlideAdModel(adViewModel, entity);
            case 4:
                AdViewModel.LocalClickTodayQuery localClickTodayQuery = (AdViewModel.LocalClickTodayQuery) input;
                return adViewModel.slideAdRepository.getDao().getLocalClicksBetween(localClickTodayQuery.getStartDate(), localClickTodayQuery.getEndDate());
            // Every caseId other than 0 to 4, including negative values, falls through to the
            // daily-ads mapper.
            default:
                return AdViewModel.mapDailyAdsWithLocalStatus(adViewModel, (List) input);
        }
    }
}
