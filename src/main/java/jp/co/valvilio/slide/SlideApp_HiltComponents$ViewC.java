/*
 * Declares the per-View subcomponent, a child of ActivityC via ViewCBuilderModule. It binds the
 * given View and serves its single injector, RunaWebView_GeneratedInjector, from activity-level
 * and higher bindings.
 */
package jp.co.valvilio.slide;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import jp.co.valvilio.slide.service.ad.runa.RunaWebView_GeneratedInjector;

@Subcomponent
public abstract class SlideApp_HiltComponents$ViewC
    implements ViewComponent, GeneratedComponent, RunaWebView_GeneratedInjector {
  @Subcomponent.Builder
  public interface Builder extends ViewComponentBuilder {
    @Override
    ViewComponentBuilder view(@BindsInstance View view);
  }
}
