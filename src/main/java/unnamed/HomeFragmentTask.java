/*
 * Kotlin zero-argument function bound to a HomeFragment, where kind picks one of four jobs. It can
 * return an ad config from remote config, run a full refresh, return the refreshing flag, or test
 * whether the list has scrolled past its first item. Each call reads the fragment's view models
 * and state at the moment it is invoked.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import java.util.Iterator;

import jp.co.valvilio.slide.common.user.UserViewModel;
import jp.co.valvilio.slide.common.user.data.UserRepository;
import jp.co.valvilio.slide.feature.home.HomeFragment;
import jp.co.valvilio.slide.feature.home.banner.BannerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeFragmentTask implements Function0 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentTask(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        Object obj = null;
        HomeFragment homeFragment = fragment;

        switch (kind) {
            case 0:
                HomeFragment.Companion companion = HomeFragment.Companion;
                // Reads the ad config again from remote config on each call; nothing is cached
                // here.
                return homeFragment.getAppConfigHolder().getRemoteConfig().getRunaAdConfig();
            case 1:
                BannerViewModel bannerViewModel = homeFragment.getBannerViewModel();
                // The banner load starts before any user or ad state is reset.
                bannerViewModel.bannerHelper.load(new CallbackAdapter(bannerViewModel, 10), new VectorPathUtils(7));
                UserViewModel userViewModel = homeFragment.getMUserViewModel();
                // Reward state is reset whether or not the user is logged in; the user refresh
                // only runs for a logged-in user.
                userViewModel.userRepository.resetRewardState();
                if (userViewModel.loginState.isLoggedIn()) {
                    userViewModel.userRepository.refreshUser();
                }
                // Login state is checked again through a second view model lookup, so refresh and
                // refreshStatus also run only for a logged-in user.
                UserViewModel userViewModel2 = homeFragment.getMUserViewModel();
                UserRepository userRepository = userViewModel2.userRepository;
                if (userViewModel2.loginState.isLoggedIn()) {
                    userRepository.refresh();
                    userRepository.refreshStatus();
                }
                // The default filter is applied before refreshAds, so the reload runs with that
                // filter.
                homeFragment.getMAdViewModel().applyFilter(homeFragment.defaultAdFilter);
                homeFragment.getMAdViewModel().refreshAds();
                // The position map is emptied before the local ad refresh starts.
                HomeFragment.access$getRunaPositionMap$p(homeFragment).clear();
                homeFragment.getMLocalAdService().refresh();
                // Sets the network-load flag first and turns refreshing on last; the function
                // result is Unit.
                homeFragment.loadedFromNetwork = true;
                homeFragment.getHomeViewModel().setRefreshing(true);
                return Unit.INSTANCE;
            case 2:
                // Returns the current value of the refreshing state, cast to Boolean; a null value
                // is returned as null.
                return (Boolean) homeFragment.getHomeViewModel().refreshingState.getValue();
            default:
                // true when an item past the first one is visible and no scroll is running
                if (!homeFragment.getHomeViewModel().getScrollState().isScrollInProgress()) {
                    // Walks the visible items until one has an index above 0. If the iterator runs
                    // out, obj is left as null.
                    Iterator<LazyListItemInfo> it = homeFragment.getHomeViewModel().getScrollState().getLayoutInfo().getVisibleItemsInfo().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            obj = it.next();
                            if (((LazyListItemInfo)obj).getIndex() <= 0) {
                                continue;
                            }
                        } else {
                            obj = null;
                        }
                        break;
                    }
                    // For example, visible indices 0 and 1 give true, while only index 0, or no
                    // visible items, gives false.
                    if (((LazyListItemInfo)obj) != null) {
                        z = true;
                    }
                }
                return z;
        }
    }
}
