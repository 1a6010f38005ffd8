/*
 * Wraps the LinearLayout root of the lucky coin video guidance screen as a ViewBinding. The
 * constructor receives the root and the screen's play button, close button, link text, icons, time
 * notice and video frame, in alphabetical order after the root.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityLuckyCoinVideoGuidanceBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    /**
     * FrameLayout of the video area, exposed as a public field beside the root.
     */
    @androidx.annotation.NonNull()
    public final android.widget.FrameLayout videoImage;
    
    public ActivityLuckyCoinVideoGuidanceBinding(@androidx.annotation.NonNull()
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull()
    android.widget.LinearLayout btnPlay, @androidx.annotation.NonNull()
    android.widget.ImageButton close, @androidx.annotation.NonNull()
    android.widget.TextView link, @androidx.annotation.NonNull()
    android.widget.ImageView loadingIcon, @androidx.annotation.NonNull()
    android.widget.ImageView playIcon, @androidx.annotation.NonNull()
    android.widget.TextView timeNotice, @androidx.annotation.NonNull()
    android.widget.FrameLayout videoImage) {
        super();
        this.root = rootView;
        this.videoImage = videoImage;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
