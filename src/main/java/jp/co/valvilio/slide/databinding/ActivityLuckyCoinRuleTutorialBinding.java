/*
 * Wraps the LinearLayout root of the rule tutorial screen as a ViewBinding. The constructor
 * receives the root, a cancel layout and a play layout, and getRoot returns the root.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityLuckyCoinRuleTutorialBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    
    public ActivityLuckyCoinRuleTutorialBinding(@androidx.annotation.NonNull()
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
