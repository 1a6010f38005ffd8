package jp.co.valvilio.slide.databinding;

/**
 * A ConstraintLayout root holding a height label and a height value. Only the root is exposed.
 */
public final class ActivityScreenSizeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    public ActivityScreenSizeBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView ssHeightLabel, @androidx.annotation.NonNull()
    android.widget.TextView ssHeightValue) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // The same instance the constructor received.
        return root;
    }
}
