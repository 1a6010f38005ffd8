package jp.co.valvilio.slide.databinding;

/**
 * goHomeBtn is a TextView, not a Button. Only the ConstraintLayout root is exposed, through the
 * field and getRoot.
 */
public final class ActivityVideoRewardAdAlreadyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    public ActivityVideoRewardAdAlreadyBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView alreadyMessage, @androidx.annotation.NonNull()
    android.widget.TextView goHomeBtn) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
