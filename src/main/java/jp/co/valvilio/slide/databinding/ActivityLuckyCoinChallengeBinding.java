package jp.co.valvilio.slide.databinding;

/**
 * The root is a LinearLayout. Of the five non-null constructor arguments, only the root is
 * exposed, through both the field and getRoot.
 */
public final class ActivityLuckyCoinChallengeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    
    public ActivityLuckyCoinChallengeBinding(@androidx.annotation.NonNull()
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull()
    android.widget.ImageView card1, @androidx.annotation.NonNull()
    android.widget.ImageView card2, @androidx.annotation.NonNull()
    android.widget.ImageView card3, @androidx.annotation.NonNull()
    android.widget.ImageView card4) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
