/*
 * Declares the per-fragment graph, a child of the activity graph that sees every activity,
 * retained and singleton binding. FragmentComponentManager builds one per fragment from the
 * Fragment instance. Each listed fragment or dialog is injected through it. View graphs created
 * with a fragment's context can branch below it via the ViewWithFragment builder module.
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
import jp.co.valvilio.slide.common.ui.PopupDialog_GeneratedInjector;
import jp.co.valvilio.slide.debug.ui.HomeBottomSheetDialogFragment_GeneratedInjector;
import jp.co.valvilio.slide.debug.ui.home.HomeFragment_GeneratedInjector;
import jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinFragment_GeneratedInjector;
import jp.co.valvilio.slide.debug.ui.notifications.PointHistoryFragment_GeneratedInjector;
import jp.co.valvilio.slide.debug.ui.settings.SettingsFragment_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.RegistrationDoneFragment_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.interests.ProfileInterestsFragment_GeneratedInjector;

/**
 * Adding a fragment to injection means adding its _GeneratedInjector interface here; without it
 * the fragment has no injection method in this graph.
 */
@Subcomponent(
    modules = App_HiltComponents$ViewWithFragmentCBuilderModule.class
)
public abstract class App_HiltComponents$FragmentC
    implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        BaseFragment_GeneratedInjector,
        BaseTrackingFragment_GeneratedInjector,
        PopupDialog_GeneratedInjector,
        HomeBottomSheetDialogFragment_GeneratedInjector,
        HomeFragment_GeneratedInjector,
        LuckyCoinFragment_GeneratedInjector,
        PointHistoryFragment_GeneratedInjector,
        SettingsFragment_GeneratedInjector,
        RegistrationDoneFragment_GeneratedInjector,
        ProfileInterestsFragment_GeneratedInjector {
  /**
   * Gives the default ViewModel factory logic for fragments the same factory type the activity
   * graph exposes, resolved from bindings inherited from above.
   */
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {
    /**
     * The fragment must be supplied before build(); a null fragment is rejected.
     */
    @Override
    FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
  }
}
