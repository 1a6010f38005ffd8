package jp.co.valvilio.slide.databinding;

/**
 * closeButton is a TextView, not a Button. As with the other reward screens, only the
 * ConstraintLayout root is exposed.
 */
public final class ActivityVideoRewardAdGotPointBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    public ActivityVideoRewardAdGotPointBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView closeButton, @androidx.annotation.NonNull()
    android.widget.TextView gotPoint) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
