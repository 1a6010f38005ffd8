package jp.co.valvilio.slide.databinding;

/**
 * imageCoin and imagePig are TextViews despite their names. Only the ConstraintLayout root is
 * exposed, through both the field and getRoot.
 */
public final class ActivityLuckyCoinGotCoinUpdateBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    public ActivityLuckyCoinGotCoinUpdateBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView imageCoin, @androidx.annotation.NonNull()
    android.widget.TextView imagePig, @androidx.annotation.NonNull()
    android.widget.TextView ok) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
