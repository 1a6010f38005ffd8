/*
 * Declares the per-Fragment subcomponent, a child of ActivityC through FragmentCBuilderModule.
 * Fragment injectees therefore see the Activity's bindings as well as those of ActivityRetainedC
 * and SingletonC. Its only module is the builder module that makes ViewWithFragmentC its child,
 * and it binds the androidx Fragment passed to its builder.
 */
package jp.co.valvilio.slide;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import jp.co.valvilio.slide.common.BaseTrackingFragment_GeneratedInjector;
import jp.co.valvilio.slide.common.ui.HomeBottomSheetDialogFragment_GeneratedInjector;
import jp.co.valvilio.slide.common.ui.PopupDialog_GeneratedInjector;
import jp.co.valvilio.slide.debug.debugapp.client.ClientDataDebugFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.home.HomeFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.home.MockHomeFeedFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.omikuji.OmikujiFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.search.screen.SearchBaseFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.search.screen.result.SearchResultFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.search.screen.textentry.SearchTextEntryFragment_GeneratedInjector;
import jp.co.valvilio.slide.feature.setting.SettingsFragment_GeneratedInjector;

/**
 * With only a builder module listed, every binding injected into these fragments comes from an
 * ancestor or from the bound Fragment. Each injector supertype obliges the component to implement,
 * from that graph, the abstract methods it declares.
 */
@Subcomponent(
    modules = SlideApp_HiltComponents$ViewWithFragmentCBuilderModule.class
)
public abstract class SlideApp_HiltComponents$FragmentC
    implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        BaseFragment_GeneratedInjector,
        BaseTrackingFragment_GeneratedInjector,
        HomeBottomSheetDialogFragment_GeneratedInjector,
        PopupDialog_GeneratedInjector,
        ClientDataDebugFragment_GeneratedInjector,
        HomeFragment_GeneratedInjector,
        MockHomeFeedFragment_GeneratedInjector,
        LuckyCoinFragment_GeneratedInjector,
        OmikujiFragment_GeneratedInjector,
        OmikujiHistoryFragment_GeneratedInjector,
        PointHistoryFragment_GeneratedInjector,
        SearchBaseFragment_GeneratedInjector,
        SearchHomeFragment_GeneratedInjector,
        SearchResultFragment_GeneratedInjector,
        SearchTextEntryFragment_GeneratedInjector,
        SettingsFragment_GeneratedInjector {
  /**
   * Overrides the FragmentEntryPoint accessor. Since this component contributes no binding for it,
   * the value resolves from the same ancestor modules that serve ActivityC's version.
   */
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {
    /**
     * Takes an androidx Fragment, not the framework class. Null is rejected, and build() throws
     * IllegalStateException if this setter was never called.
     */
    @Override
    FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
  }
}
