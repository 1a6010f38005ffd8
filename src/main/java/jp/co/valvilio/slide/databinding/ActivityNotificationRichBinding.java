/*
 * Inflates activity_notification_rich and binds it in one step. Its ID lookups and the throw on a
 * missing view happen inside inflate, which has no parent-taking overload and no separate bind
 * method. Layout and IDs resolve through the core.ui module's R class. Children are checked in
 * nested order: banner, bubble_character, bubble_logo, fab_close, fab_go, text_bubble. The binding
 * is built only when every one is present; otherwise a NullPointerException names the first
 * missing ID.
 */
package jp.co.valvilio.slide.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.valvilio.slide.core.ui.R;

public final class ActivityNotificationRichBinding implements androidx.viewbinding.ViewBinding {
    /**
     * RelativeLayout root of the layout; getRoot returns it.
     */
    @androidx.annotation.NonNull()
    public final android.widget.RelativeLayout rootView;
    @androidx.annotation.NonNull()
    public final android.widget.ImageView banner;
    @androidx.annotation.NonNull()
    public final android.widget.ImageView bubbleCharacter;
    @androidx.annotation.NonNull()
    public final android.widget.ImageView bubbleLogo;
    @androidx.annotation.NonNull()
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;
    @androidx.annotation.NonNull()
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabGo;
    @androidx.annotation.NonNull()
    public final android.widget.TextView textBubble;
    
    /**
     * After the root, parameters follow alphabetical order of the view names, from banner through
     * textBubble.
     */
    public ActivityNotificationRichBinding(@androidx.annotation.NonNull()
    android.widget.RelativeLayout rootView, @androidx.annotation.NonNull()
    android.widget.ImageView banner, @androidx.annotation.NonNull()
    android.widget.ImageView bubbleCharacter, @androidx.annotation.NonNull()
    android.widget.ImageView bubbleLogo, @androidx.annotation.NonNull()
    com.google.android.material.floatingactionbutton.FloatingActionButton fabClose, @androidx.annotation.NonNull()
    com.google.android.material.floatingactionbutton.FloatingActionButton fabGo, @androidx.annotation.NonNull()
    android.widget.RelativeLayout notificationBg, @androidx.annotation.NonNull()
    android.widget.TextView textBubble) {
        super();
        this.rootView = rootView;
        this.banner = banner;
        this.bubbleCharacter = bubbleCharacter;
        this.bubbleLogo = bubbleLogo;
        this.fabClose = fabClose;
        this.fabGo = fabGo;
        this.textBubble = textBubble;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull()
    public static jp.co.valvilio.slide.databinding.ActivityNotificationRichBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller must add the root to a
        // window or parent itself.
        View view = inflater.inflate(R.layout.activity_notification_rich, null, false);
        // id of the child currently looked up, reported when it is missing
        int missingId = R.id.banner;
        // findChildViewById searches below view, not view itself, and returns null when view is
        // not a ViewGroup.
        ImageView banner = (ImageView) ViewBindings.findChildViewById(view, R.id.banner);
        if (banner != null) {
            missingId = R.id.bubble_character;
            ImageView bubbleCharacter = (ImageView) ViewBindings.findChildViewById(view, R.id.bubble_character);
            if (bubbleCharacter != null) {
                missingId = R.id.bubble_logo;
                ImageView bubbleLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.bubble_logo);
                if (bubbleLogo != null) {
                    missingId = R.id.fab_close;
                    FloatingActionButton fabClose = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_close);
                    if (fabClose != null) {
                        missingId = R.id.fab_go;
                        FloatingActionButton fabGo = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_go);
                        if (fabGo != null) {
                            // The root is cast to RelativeLayout here, before text_bubble is
                            // checked, so a root of another type throws ClassCastException even if
                            // text_bubble is also missing.
                            RelativeLayout notificationBg = (RelativeLayout) view;
                            missingId = R.id.text_bubble;
                            TextView textBubble = (TextView) ViewBindings.findChildViewById(view, R.id.text_bubble);
                            if (textBubble != null) {
                                // The same RelativeLayout object fills both the rootView and the
                                // notificationBg positions.
                                return new ActivityNotificationRichBinding(notificationBg, banner, bubbleCharacter,
                                        bubbleLogo, fabClose, fabGo, notificationBg, textBubble);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed check. For example, if the first four views are found but
        // fab_go is not, missingId is R.id.fab_go and its resource name ends the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
