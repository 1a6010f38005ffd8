/*
 * Declares the Dagger subcomponent that serves one Activity. Its builder takes the Activity
 * instance, and the component then resolves bindings from its own modules and from its ancestors:
 * ActivityRetainedC, which installs ActivityCBuilderModule and so is its parent, and SingletonC
 * above that. Through the three builder modules it installs, it parents FragmentC,
 * RewardedAdNetworkC and ViewC. Injection code reaches it through the injector and entry-point
 * interfaces it implements. The three view-model accessors at the end give the Activity's
 * view-model factory what it needs to create ViewModelC instances.
 */
package jp.co.valvilio.slide;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import jp.co.valvilio.slide.common.BaseTrackingActivity_GeneratedInjector;
import jp.co.valvilio.slide.common.BaseTrackingFragmentActivity_GeneratedInjector;
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity_GeneratedInjector;
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.AppListRefactorActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.FastPassActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.LauncherActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.LocalClickTestActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.SdkActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.TemplateScrollingActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.TrackingTestActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.debugapp.adjust.AdjustDebugActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.debugapp.idsdk.IdSdkTestActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.debugapp.shorts.DebugShortsActivity_GeneratedInjector;
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericBehaviorTrackingEventLogActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.appdriver.AppDriverActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.flyer.FlyerTabActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.home.splash.SplashActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.linkshare.LinkShareActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinHomeActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeResultActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivityRefactor_GeneratedInjector;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3_GeneratedInjector;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialWebviewActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.search.screen.SearchActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivityNew_GeneratedInjector;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.setting.privacymanagement.PrivacyManagementActivity_GeneratedInjector;
import jp.co.valvilio.slide.feature.shorts.ShortsActivity_GeneratedInjector;
import jp.co.valvilio.slide.geo.GeoActivity_GeneratedInjector;
import jp.co.valvilio.slide.module.UserBasedAdModule;
import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2_GeneratedInjector;
import jp.co.valvilio.slide.webview.view.CookieWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.view.GuideWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.view.PushWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity_GeneratedInjector;
import jp.co.valvilio.slide.webview.view.WebViewActivity3_GeneratedInjector;

/**
 * Bindings from UserBasedAdModule exist only in this component and its children. They can
 * therefore reach FragmentC, ViewC and RewardedAdNetworkC injectees, but not ViewModelC or
 * ServiceC, which hang off ActivityRetainedC and SingletonC. Each listed builder module names a
 * subcomponent and makes it a child of this one. The injector supertypes oblige the component to
 * implement every abstract method they declare, each resolved from this graph. A binding missing
 * anywhere on that path fails the Dagger build rather than failing at runtime.
 */
@Subcomponent(
    modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      SlideApp_HiltComponents$FragmentCBuilderModule.class,
      SlideApp_HiltComponents$RewardedAdNetworkCBuilderModule.class,
      SlideApp_HiltComponents$ViewCBuilderModule.class,
      UserBasedAdModule.class
    }
)
public abstract class SlideApp_HiltComponents$ActivityC
    implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent,
        BaseActivity_GeneratedInjector,
        BaseAuthActivity_GeneratedInjector,
        MainActivity_GeneratedInjector,
        BaseTrackingActivity_GeneratedInjector,
        BaseTrackingFragmentActivity_GeneratedInjector,
        DeepLinkHandlerActivity_GeneratedInjector,
        NotificationRichActivity_GeneratedInjector,
        AppListRefactorActivity_GeneratedInjector,
        FastPassActivity_GeneratedInjector,
        LauncherActivity_GeneratedInjector,
        LocalClickTestActivity_GeneratedInjector,
        SdkActivity_GeneratedInjector,
        TemplateScrollingActivity_GeneratedInjector,
        TrackingTestActivity_GeneratedInjector,
        AdjustDebugActivity_GeneratedInjector,
        IdSdkTestActivity_GeneratedInjector,
        SearchDebugActivity_GeneratedInjector,
        DebugShortsActivity_GeneratedInjector,
        GenericBehaviorTrackingEventLogActivity_GeneratedInjector,
        AppDriverActivity_GeneratedInjector,
        FlyerTabActivity_GeneratedInjector,
        SplashActivity_GeneratedInjector,
        VideoRewardAdActivity_GeneratedInjector,
        LinkShareActivity_GeneratedInjector,
        LockScreenKotlinActivity_GeneratedInjector,
        LuckyCoinHomeActivity_GeneratedInjector,
        LuckyCoinVideoGuidanceActivity_GeneratedInjector,
        LuckyCoinChallengeActivity_GeneratedInjector,
        LuckyCoinChallengeResultActivity_GeneratedInjector,
        LuckyCoinHistoryActivityRefactor_GeneratedInjector,
        LuckyCoinHistoryActivity_GeneratedInjector,
        LoginActivityV3_GeneratedInjector,
        TermsWebViewActivity_GeneratedInjector,
        OnboardingTutorialWebviewActivity_GeneratedInjector,
        OverlayTutorialActivity_GeneratedInjector,
        TransparentLockscreenExplainActivity_GeneratedInjector,
        PinVerificationActivity_GeneratedInjector,
        PointHistoryActivity_GeneratedInjector,
        SearchActivity_GeneratedInjector,
        AnnouncementActivityNew_GeneratedInjector,
        AnnouncementActivity_GeneratedInjector,
        LockScreenSettingActivity_GeneratedInjector,
        PrivacyManagementActivity_GeneratedInjector,
        ShortsActivity_GeneratedInjector,
        GeoActivity_GeneratedInjector,
        MaintenanceActivityV2_GeneratedInjector,
        CookieWebViewActivity_GeneratedInjector,
        GuideWebViewActivity_GeneratedInjector,
        PushWebViewActivity_GeneratedInjector,
        SimpleWebViewActivity_GeneratedInjector,
        WebViewActivity3_GeneratedInjector {
  // Overrides the accessor declared by DefaultViewModelFactories.ActivityEntryPoint. Dagger
  // satisfies it from the bindings that HiltWrapper_DefaultViewModelFactories_ActivityModule and
  // the ancestor components supply. It is the object the Activity side asks for when it needs its
  // default view-model factory.
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  // Returns the ViewModelComponentBuilder that ViewModelCBuilderModule binds in the parent
  // ActivityRetainedC; this component can hand it out because a child sees every parent binding. A
  // ViewModelC built from it is a sibling of this component, not a child, so the Activity and
  // other ActivityC bindings cannot be injected into view models.
  @Override
  public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

  // Dagger fills this raw Map from the map contributions visible to this component. Those include
  // the KeyModule classes installed in ActivityRetainedC, but nothing from ViewModelC, which is a
  // separate branch of the tree.
  @Override
  public abstract Map getViewModelKeys();

  // Builder through which the parent creates this component. ActivityCBuilderModule exposes it
  // under the ActivityComponentBuilder type, and build() is inherited from that interface.
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
    /**
     * The Activity passed here becomes injectable as Activity throughout this component and its
     * children. The builder rejects null, and calling build() before this setter throws
     * IllegalStateException.
     */
    @Override
    ActivityComponentBuilder activity(@BindsInstance Activity activity);
  }
}
