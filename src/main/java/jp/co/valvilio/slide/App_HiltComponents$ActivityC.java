/*
 * Declares the per-activity dependency graph that sits below the activity-retained graph: Dagger
 * supplies a concrete subclass, and ActivityComponentManager gets its Builder through the parent,
 * passes the Activity in, and uses the result to inject each listed activity. Fragment and view
 * graphs can be created below it because their builder modules register those subcomponents here.
 * It also exposes the pieces Hilt's default ViewModel factory needs. Bindings of the
 * activity-retained and singleton graphs stay visible here, so modules listed below may depend on
 * them, while bindings made here stay invisible to those parents.
 */
package jp.co.valvilio.slide;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

import jp.co.valvilio.slide.common.BaseTrackingActivity_GeneratedInjector;
import jp.co.valvilio.slide.common.BaseTrackingFragmentActivity_GeneratedInjector;
import jp.co.valvilio.slide.common.splash.SplashActivity_GeneratedInjector;
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.AppListRefactorActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.CallUserBasedAdGetPointActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.FastPassActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.LauncherActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.LocalClickTestActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.SdkActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.TemplateScrollingActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.TrackingTestActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.TrendDemoActivity_GeneratedInjector;
import jp.co.valvilio.slide.geo.GeoActivity_GeneratedInjector;
import jp.co.valvilio.slide.home.AnnouncementActivity_GeneratedInjector;
import jp.co.valvilio.slide.home.DesignActivity_GeneratedInjector;
import jp.co.valvilio.slide.home.LockScreenSettingActivity_GeneratedInjector;
import jp.co.valvilio.slide.home.VideoRewardAdActivity_GeneratedInjector;
import jp.co.valvilio.slide.lockscreen.LockScreenKotlinActivity_GeneratedInjector;
import jp.co.valvilio.slide.login.LoginActivityV3_GeneratedInjector;
import jp.co.valvilio.slide.luckycoin.LuckyCoinChallengeActivity_GeneratedInjector;
import jp.co.valvilio.slide.luckycoin.LuckyCoinChallengeResultActivity_GeneratedInjector;
import jp.co.valvilio.slide.luckycoin.LuckyCoinHistoryActivity_GeneratedInjector;
import jp.co.valvilio.slide.luckycoin.LuckyCoinHomeActivity_GeneratedInjector;
import jp.co.valvilio.slide.luckycoin.LuckyCoinVideoGuidanceActivity_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.PinVerificationActivity_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.RegistrationDoneActivity_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.TermsWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.TransparentLockscreenExplainActivity_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.TutorialV2Activity_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.UpdateProfileActivity_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.UserInfoRegistrationActivity_GeneratedInjector;
import jp.co.valvilio.slide.onboarding.interests.UpdateInterestsActivity_GeneratedInjector;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdModule;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkModule;
import jp.co.valvilio.slide.service.ad.runa.RunaInterstitialAdActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.CookieWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.GuideWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.PushWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.SimpleWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.WebViewActivity3_GeneratedInjector;
import jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialWebviewActivity_GeneratedInjector;

/**
 * The modules attach the fragment and view subcomponents, bind activity-level framework objects
 * and default ViewModel factory pieces, and add rewarded-ad bindings. A dependency that no module
 * here or in a parent supplies, or one that is bound twice, fails the build rather than the
 * running app. Each _GeneratedInjector interface adds an injection method for one activity class,
 * so an activity absent from this list cannot be field-injected through this graph. The
 * entry-point interfaces oblige the class to expose the getters declared below.
 */
@Subcomponent(
    modules = {
      App_HiltComponents$FragmentCBuilderModule.class,
      App_HiltComponents$ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      RewardedAdModule.class,
      RewardedAdNetworkModule.class
    }
)
public abstract class App_HiltComponents$ActivityC
    implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent,
        BaseActivity_GeneratedInjector,
        BaseAuthActivity_GeneratedInjector,
        OverlayTutorialActivity_GeneratedInjector,
        BaseTrackingActivity_GeneratedInjector,
        BaseTrackingFragmentActivity_GeneratedInjector,
        SplashActivity_GeneratedInjector,
        NotificationRichActivity_GeneratedInjector,
        AppListRefactorActivity_GeneratedInjector,
        CallUserBasedAdGetPointActivity_GeneratedInjector,
        FastPassActivity_GeneratedInjector,
        LauncherActivity_GeneratedInjector,
        LocalClickTestActivity_GeneratedInjector,
        SdkActivity_GeneratedInjector,
        TemplateScrollingActivity_GeneratedInjector,
        TrackingTestActivity_GeneratedInjector,
        TrendDemoActivity_GeneratedInjector,
        GeoActivity_GeneratedInjector,
        AnnouncementActivity_GeneratedInjector,
        DesignActivity_GeneratedInjector,
        LockScreenSettingActivity_GeneratedInjector,
        VideoRewardAdActivity_GeneratedInjector,
        LockScreenKotlinActivity_GeneratedInjector,
        LoginActivityV3_GeneratedInjector,
        LuckyCoinChallengeActivity_GeneratedInjector,
        LuckyCoinChallengeResultActivity_GeneratedInjector,
        LuckyCoinHistoryActivity_GeneratedInjector,
        LuckyCoinHomeActivity_GeneratedInjector,
        LuckyCoinVideoGuidanceActivity_GeneratedInjector,
        PinVerificationActivity_GeneratedInjector,
        RegistrationDoneActivity_GeneratedInjector,
        TermsWebViewActivity_GeneratedInjector,
        TransparentLockscreenExplainActivity_GeneratedInjector,
        TutorialV2Activity_GeneratedInjector,
        UpdateProfileActivity_GeneratedInjector,
        UserInfoRegistrationActivity_GeneratedInjector,
        UpdateInterestsActivity_GeneratedInjector,
        RunaInterstitialAdActivity_GeneratedInjector,
        CookieWebViewActivity_GeneratedInjector,
        GuideWebViewActivity_GeneratedInjector,
        PushWebViewActivity_GeneratedInjector,
        SimpleWebViewActivity_GeneratedInjector,
        WebViewActivity3_GeneratedInjector,
        OnboardingTutorialWebviewActivity_GeneratedInjector {
  // Returns the object that the default ViewModel factory logic uses for an activity; Dagger
  // builds it from bindings available here, including the ViewModel key set and the ViewModel
  // component builder declared below.
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  // Hands out a builder for the ViewModel graph. The binding comes from the ViewModel builder
  // module installed on the activity-retained parent, so ViewModels created through it hang off
  // the retained graph and cannot depend on anything bound only in this activity graph.
  @Override
  public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

  // Returns the class names of ViewModels that Hilt may create through its own provider map. The
  // KeyModule entries on the activity-retained parent fill this set, one name per ViewModel, so a
  // ViewModel whose KeyModule is missing there is left to the non-Hilt factory path.
  @Override
  @HiltViewModelMap.KeySet
  public abstract Set<String> getViewModelKeys();

  // ActivityComponentManager calls activity(...) and then build() once per activity; calling
  // build() without first supplying the activity fails, because that instance binding is required.
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
    /**
     * Binds the given Activity so any binding in this graph can request Activity directly; a null
     * argument is rejected because the parameter is not marked nullable.
     */
    @Override
    ActivityComponentBuilder activity(@BindsInstance Activity activity);
  }
}
