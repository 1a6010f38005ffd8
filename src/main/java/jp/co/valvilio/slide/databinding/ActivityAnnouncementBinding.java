/*
 * Wraps the LinearLayout root of an announcement screen as a ViewBinding. The constructor takes
 * the root followed by the read-all text, message text, RecyclerView and Toolbar in alphabetical
 * order of their names, and getRoot hands back the root.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityAnnouncementBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    
    public ActivityAnnouncementBinding(@androidx.annotation.NonNull()
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView actionReadAll, @androidx.annotation.NonNull()
    android.widget.TextView messageToUser, @androidx.annotation.NonNull()
    androidx.recyclerview.widget.RecyclerView recyclerView, @androidx.annotation.NonNull()
    androidx.appcompat.widget.Toolbar toolbar) {
        super();
        this.root = rootView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
