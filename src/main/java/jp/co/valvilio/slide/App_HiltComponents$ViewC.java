/*
 * Declares a view-level graph under the activity graph, built per View and used to inject
 * PostalCodePickerView.
 */
package jp.co.valvilio.slide;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import jp.co.valvilio.slide.onboarding.views.PostalCodePickerView_GeneratedInjector;

@Subcomponent
public abstract class App_HiltComponents$ViewC
    implements ViewComponent,
        GeneratedComponent,
        PostalCodePickerView_GeneratedInjector {
  @Subcomponent.Builder
  public interface Builder extends ViewComponentBuilder {
    /**
     * The View must be supplied before build(); a null view is rejected.
     */
    @Override
    ViewComponentBuilder view(@BindsInstance View view);
  }
}
