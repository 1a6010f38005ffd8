package jp.co.valvilio.slide.databinding;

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
}
