package jp.co.valvilio.slide.databinding;

/**
 * ok is a SparkleBox from the luckycoin feature, while imagePig and sparkles are TextViews. Only
 * the ConstraintLayout root is exposed.
 */
public final class ActivityLuckyCoinGotCoinCompleteUpdateBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    public ActivityLuckyCoinGotCoinCompleteUpdateBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView imagePig, @androidx.annotation.NonNull()
    jp.co.valvilio.slide.feature.luckycoin.SparkleBox ok, @androidx.annotation.NonNull()
    android.widget.TextView sparkles, @androidx.annotation.NonNull()
    android.widget.TextView subtitle) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
