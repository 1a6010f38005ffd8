/*
 * Declares a per-View graph beneath the fragment graph; it injects no class and serves only to
 * build from a View.
 */
package jp.co.valvilio.slide;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class App_HiltComponents$ViewWithFragmentC implements GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewWithFragmentComponentBuilder {
    @Override
    ViewWithFragmentComponentBuilder view(@BindsInstance View view);
  }
}
