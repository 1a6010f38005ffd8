/*
 * Wraps the LinearLayout root of the lucky coin history screen as a ViewBinding. The constructor
 * receives the root, a close ImageButton and a history RecyclerView, and getRoot returns the root.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityLuckyCoinHistoryBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    
    public ActivityLuckyCoinHistoryBinding(@androidx.annotation.NonNull()
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull()
    android.widget.ImageButton close, @androidx.annotation.NonNull()
    androidx.recyclerview.widget.RecyclerView historyList) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
