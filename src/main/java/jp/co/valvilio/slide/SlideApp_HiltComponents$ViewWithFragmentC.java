/*
 * Declares a child of FragmentC that binds the View passed to its builder, installs no modules and
 * implements no injector interfaces, so it offers fragment-level and higher bindings plus that
 * View.
 */
package jp.co.valvilio.slide;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class SlideApp_HiltComponents$ViewWithFragmentC implements GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewWithFragmentComponentBuilder {
    @Override
    ViewWithFragmentComponentBuilder view(@BindsInstance View view);
  }
}
