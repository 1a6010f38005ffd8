/*
 * Binds the activity_main layout. Its ConstraintLayout root holds two ComposeViews, the bottom bar
 * and the install state, plus a ConstraintLayout used as the navigation host. inflate creates the
 * views without a parent and hands them to bind. bind checks the three children in a fixed order
 * and builds the binding only when all exist. Unlike most bindings here, the root field is named
 * rootView, and getRoot returns it.
 */
package jp.co.valvilio.slide.databinding;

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
        this.navHostFragment = navHostFragment;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull()
    public static ActivityMainBinding inflate(@androidx.annotation.NonNull() android.view.LayoutInflater inflater) {
        // The only inflate variant: it always uses a null parent and never attaches, so the root's
        // layout attributes have no parent to build params from.
        return bind(inflater.inflate(jp.co.valvilio.slide.R.layout.activity_main, null, false));
    }

    @androidx.annotation.NonNull()
    public static ActivityMainBinding bind(@androidx.annotation.NonNull() android.view.View rootView) {
        // id always holds the last ID tried. When a nested check fails, control falls through to
        // the throw, and the message names that ID.
        int id = jp.co.valvilio.slide.R.id.app_bottom_bar;
        androidx.compose.ui.platform.ComposeView appBottomBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (appBottomBar != null) {
            id = jp.co.valvilio.slide.R.id.install_state;
            // Reached only when app_bottom_bar exists. If install_state is missing, id stays
            // R.id.install_state and the exception reports it.
            androidx.compose.ui.platform.ComposeView installState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (installState != null) {
                id = jp.co.valvilio.slide.R.id.nav_host_fragment;
                androidx.constraintlayout.widget.ConstraintLayout navHostFragment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (navHostFragment != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found; a root of another class throws ClassCastException here.
                    return new ActivityMainBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, appBottomBar, installState, navHostFragment);
                }
            }
        }
        // Reached only on a failed check; getResourceName turns the last tried ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
