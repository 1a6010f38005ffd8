/*
 * Wraps the FrameLayout root of the lucky coin home screen as a ViewBinding, which getRoot
 * returns. The screen's buttons, coin images, value texts and sparkle effect are handed to the
 * constructor with the root.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityLuckyCoinHomeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.FrameLayout root;
    
    /**
     * After the root, parameters run in alphabetical order of the view names, from back through
     * videoValue, with coin1 to coin6 in numeric order. A new view must be inserted at its
     * alphabetical slot.
     */
    public ActivityLuckyCoinHomeBinding(@androidx.annotation.NonNull()
    android.widget.FrameLayout rootView, @androidx.annotation.NonNull()
    android.widget.ImageButton back, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnChallenge, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnGet, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnGot, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnPlay, @androidx.annotation.NonNull()
    android.widget.ImageView coin1, @androidx.annotation.NonNull()
    android.widget.ImageView coin2, @androidx.annotation.NonNull()
    android.widget.ImageView coin3, @androidx.annotation.NonNull()
    android.widget.ImageView coin4, @androidx.annotation.NonNull()
    android.widget.ImageView coin5, @androidx.annotation.NonNull()
    android.widget.ImageView coin6, @androidx.annotation.NonNull()
    android.widget.TextView extraText, @androidx.annotation.NonNull()
    android.widget.TextView getValue, @androidx.annotation.NonNull()
    android.widget.ImageButton help, @androidx.annotation.NonNull()
    android.widget.ImageButton history, @androidx.annotation.NonNull()
    jp.co.valvilio.slide.feature.luckycoin.SparkleBox sparkles, @androidx.annotation.NonNull()
    android.widget.TextView videoValue) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.FrameLayout getRoot() {
        return root;
    }
}
