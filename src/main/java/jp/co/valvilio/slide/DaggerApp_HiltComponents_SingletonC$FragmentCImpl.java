/*
 * Fills the injected fields of fragments and dialogs inside a fragment-scoped component. Each
 * inject method sets the target's fields from providers held by the singleton component, and a few
 * also read from the activity component, so those values follow the hosting activity. Every method
 * except injectPopupDialog first sets the screen-transition tracking service and then fills the
 * fields specific to that type. The view-model factory comes from the activity component, so
 * fragments share their activity's factory.
 */
package jp.co.valvilio.slide;

import android.content.Context;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import jp.co.valvilio.slide.common.BaseTrackingFragment;
import jp.co.valvilio.slide.common.ui.PopupDialog;
import jp.co.valvilio.slide.debug.ui.HomeBottomSheetDialogFragment;
import jp.co.valvilio.slide.debug.ui.home.HomeFragment;
import jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinFragment;
import jp.co.valvilio.slide.debug.ui.notifications.PointHistoryFragment;
import jp.co.valvilio.slide.debug.ui.settings.SettingsFragment;
import jp.co.valvilio.slide.onboarding.RegistrationDoneFragment;
import jp.co.valvilio.slide.onboarding.interests.InterestGridAdapter;
import jp.co.valvilio.slide.onboarding.interests.ProfileInterestsFragment;

final class DaggerApp_HiltComponents_SingletonC$FragmentCImpl extends App_HiltComponents$FragmentC {
   public final DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent;
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   /**
    * Only the singleton and activity components are stored, and every provider read below comes
    * from one of these two.
    */
   public DaggerApp_HiltComponents_SingletonC$FragmentCImpl(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent, DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent, DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
   }

   @Override
   public final void injectRegistrationDoneFragment(RegistrationDoneFragment fragment) {
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
      fragment.baseAdTrackingService = this.singletonComponent.adTrackingService.get();
      fragment.analytics = this.singletonComponent.analytics.get();
      fragment.promotionCodeService = this.singletonComponent.promotionCodeService.get();
      fragment.loginService = this.singletonComponent.loginService.get();
   }

   @Override
   public final void injectProfileInterestsFragment(ProfileInterestsFragment fragment) {
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
      // The adapter is constructed here instead of being taken from a provider. Each injection
      // therefore creates a new InterestGridAdapter, and its account service is set before the
      // fragment receives it.
      Context context = ApplicationContextModule_ProvideContextFactory.a(this.singletonComponent.applicationContextModule);
      InterestGridAdapter adapter = new InterestGridAdapter(context);
      adapter.accountService = this.singletonComponent.accountService.get();
      fragment.gridAdapter = adapter;
   }

   @Override
   public final void injectHomeFragment(HomeFragment fragment) {
      // HomeFragment reads adTrackingService twice, into baseAdTrackingService and into
      // adTrackingService. Only lockScreenPopupsHelper comes from the activity component.
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
      fragment.baseAdTrackingService = this.singletonComponent.adTrackingService.get();
      fragment.analytics = this.singletonComponent.analytics.get();
      fragment.adStatusService = this.singletonComponent.adStatusService.get();
      fragment.adTrackingService = this.singletonComponent.adTrackingService.get();
      fragment.userBasedAdService = this.singletonComponent.userBasedAdService.get();
      fragment.contentListService = this.singletonComponent.contentListService.get();
      fragment.localAdService = this.singletonComponent.localAdService.get();
      fragment.userLiveMonitor = this.singletonComponent.userLiveMonitor.get();
      fragment.mockService = this.singletonComponent.mockService.get();
      fragment.themeSettingsModel = this.singletonComponent.themeSettingsModel.get();
      // This is read from the activity component's provider, not the singleton's, like
      // coinApiCenter in injectLuckyCoinFragment.
      fragment.lockScreenPopupsHelper = this.activityComponent.lockScreenPopupsHelperProvider.get();
   }

   @Override
   public final void injectHomeBottomSheetDialogFragment(HomeBottomSheetDialogFragment fragment) {
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
   }

   @Override
   public final void injectBaseFragment(BaseFragment fragment) {
      // BaseFragment receives tracking, ad tracking and analytics. The registration and home
      // fragments repeat these three assignments in their own methods, so a new base field must be
      // added in each of those methods as well.
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
      fragment.baseAdTrackingService = this.singletonComponent.adTrackingService.get();
      fragment.analytics = this.singletonComponent.analytics.get();
   }

   @Override
   public final void injectBaseTrackingFragment(BaseTrackingFragment fragment) {
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
   }

   @Override
   public final void injectLuckyCoinFragment(LuckyCoinFragment fragment) {
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
      fragment.pointsService = this.singletonComponent.pointsService.get();
      fragment.clickTrackingService = this.singletonComponent.clickTrackingService.get();
      fragment.mockService = this.singletonComponent.mockService.get();
      fragment.analytics = this.singletonComponent.analytics.get();
      // createCoinApiCenter() is called on every injection, so each LuckyCoinFragment gets the
      // result of a fresh call instead of a provider read.
      fragment.coinApiCenter = this.activityComponent.createCoinApiCenter();
   }

   @Override
   public final void injectPointHistoryFragment(PointHistoryFragment fragment) {
      // PointHistoryFragment stores services under m-prefixed field names that other fragments
      // receive under plain names, for example mAdTrackingService.
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
      fragment.mContentListService = this.singletonComponent.contentListService.get();
      fragment.mAdStatusService = this.singletonComponent.adStatusService.get();
      fragment.clickTrackingService = this.singletonComponent.clickTrackingService.get();
      fragment.mAdTrackingService = this.singletonComponent.adTrackingService.get();
      fragment.lockScreenPopupsHelper = this.activityComponent.lockScreenPopupsHelperProvider.get();
   }

   @Override
   public final void injectPopupDialog(PopupDialog dialog) {
      // PopupDialog is the one target here that gets no screen-transition tracking service. It
      // receives only the theme settings model.
      dialog.themeSettingsModel = this.singletonComponent.themeSettingsModel.get();
   }

   @Override
   public final void injectSettingsFragment(SettingsFragment fragment) {
      fragment.setMScreenTransitionTrackingService(this.singletonComponent.screenTransitionTrackingService.get());
      fragment.clickTrackingService = this.singletonComponent.clickTrackingService.get();
      fragment.mUserLiveMonitor = this.singletonComponent.userLiveMonitor.get();
      // SettingsFragment reads both the user and the app preference objects from the singleton
      // component, alongside the theme model.
      fragment.mUserPref = this.singletonComponent.userPref.get();
      fragment.mAppPref = this.singletonComponent.appPref.get();
      fragment.themeSettingsModel = this.singletonComponent.themeSettingsModel.get();
   }

   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating to the activity component means a fragment's view models are created through
      // the same factory as its activity's.
      return this.activityComponent.getHiltInternalFactoryFactory();
   }
}
