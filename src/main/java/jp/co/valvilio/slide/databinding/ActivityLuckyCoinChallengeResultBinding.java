/*
 * Wraps the LinearLayout root of the lucky coin challenge result screen as a ViewBinding. The
 * constructor takes the root and then a badge image, cancel and play layouts, and three texts, in
 * alphabetical order of their names, and getRoot returns the root.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityLuckyCoinChallengeResultBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    
    public ActivityLuckyCoinChallengeResultBinding(@androidx.annotation.NonNull()
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull()
    android.widget.ImageView badgeView, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnCancel, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnPlay, @androidx.annotation.NonNull()
    android.widget.TextView pointNotice, @androidx.annotation.NonNull()
    android.widget.TextView pointTitle, @androidx.annotation.NonNull()
    android.widget.TextView title) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
