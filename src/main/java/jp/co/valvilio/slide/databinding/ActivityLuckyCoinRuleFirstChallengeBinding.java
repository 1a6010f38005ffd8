/*
 * Wraps the LinearLayout root of the first-challenge rule screen as a ViewBinding. The constructor
 * takes the root with cancel and play layouts, and getRoot returns the root.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityLuckyCoinRuleFirstChallengeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    
    public ActivityLuckyCoinRuleFirstChallengeBinding(@androidx.annotation.NonNull()
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnCancel, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnPlay) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
