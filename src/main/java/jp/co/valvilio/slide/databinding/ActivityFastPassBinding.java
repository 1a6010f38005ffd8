package jp.co.valvilio.slide.databinding;

/**
 * Only the root is exposed as a field, and getRoot returns the same instance the constructor
 * received.
 */
public final class ActivityFastPassBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    public ActivityFastPassBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.Button btnCheck, @androidx.annotation.NonNull()
    android.widget.Button btnSend) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
