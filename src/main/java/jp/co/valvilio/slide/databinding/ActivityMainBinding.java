package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/**
 * Unlike most bindings here, the root field is named rootView, and getRoot returns it.
 * appBottomBar and installState are ComposeViews that host Compose content inside this view
 * layout.
 */
public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull()
    public final androidx.compose.ui.platform.ComposeView appBottomBar;
    @androidx.annotation.NonNull()
    public final androidx.compose.ui.platform.ComposeView installState;
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout navHostFragment;
    
    public ActivityMainBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    androidx.compose.ui.platform.ComposeView appBottomBar, @androidx.annotation.NonNull()
    androidx.compose.ui.platform.ComposeView installState, @androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout navHostFragment) {
        super();
        this.rootView = rootView;
        this.appBottomBar = appBottomBar;
        this.installState = installState;
        // navHostFragment is typed as a ConstraintLayout, not a fragment container class.
        this.navHostFragment = navHostFragment;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

  @androidx.annotation.NonNull
  public static ActivityMainBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityMainBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityMainBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    ActivityMainBinding binding = new ActivityMainBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.app_bottom_bar), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.install_state), (androidx.constraintlayout.widget.ConstraintLayout) rootView.findViewById(R.id.nav_host_fragment));
    return binding;
  }
}
