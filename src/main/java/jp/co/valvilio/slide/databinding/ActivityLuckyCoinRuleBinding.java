/*
 * Wraps the LinearLayout root of the lucky coin rule screen as a ViewBinding. The constructor
 * takes the root plus cancel and play layouts, and getRoot returns the root.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityLuckyCoinRuleBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    
    public ActivityLuckyCoinRuleBinding(@androidx.annotation.NonNull()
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
