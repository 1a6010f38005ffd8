package jp.co.valvilio.slide.databinding;

/**
 * A CoordinatorLayout root with a FloatingActionButton and a Toolbar. All three are final fields
 * set once in the constructor, and the root field is named rootView.
 */
public final class ActivityVibratingBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    @androidx.annotation.NonNull()
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @androidx.annotation.NonNull()
    public final androidx.appcompat.widget.Toolbar toolbar;
    
    public ActivityVibratingBinding(@androidx.annotation.NonNull()
    androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @androidx.annotation.NonNull()
    com.google.android.material.floatingactionbutton.FloatingActionButton fab, @androidx.annotation.NonNull()
    androidx.appcompat.widget.Toolbar toolbar) {
        super();
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
}
