/*
 * Connects a NotificationRichActivity to the views of its inflated layout. The constructor looks
 * up each view id in source and stores the views it finds in the activity's fields. It also gives
 * up to four button views click listeners that call back into the activity, and unbind() later
 * undoes all of it. Every lookup tolerates a missing view, so one class serves layouts that
 * contain only some of these ids. The clickable views are also kept in this binding's own fields
 * because unbind() needs them to detach their listeners. unbind() may run only once, after the
 * constructor.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.valvilio.slide.R;

public class NotificationRichActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can clear the activity's fields, and set to null there, which is how a
     * second unbind() call is detected.
     */
    public NotificationRichActivity target;
    /**
     * These four view fields stay null when their id is absent from the layout, so unbind()
     * detaches only the listeners that were actually set.
     */
    public View fabOpenView;
    public View fabCloseView;
    public View adCloseView;
    public View adOpenView;

    public NotificationRichActivity_ViewBinding(final NotificationRichActivity target, View source) {
        this.target = target;

        View view;
        Utils.findOptionalViewAsType(source, R.id.notification_bg, "field 'background'", RelativeLayout.class);
        // fab_go and open_button both call openNotification(), and fab_close and close_button both run
        // NotificationClickListener, so either button set in the layout gives the same two actions.
        view = source.findViewById(R.id.fab_go);
        target.primaryFab = Utils.castView(view, R.id.fab_go, "field 'primaryFab'", FloatingActionButton.class);
        // A layout without fab_go leaves view null, and this check keeps the click wiring off the
        // missing view while the activity field is simply left null.
        if (view != null) {
            fabOpenView = view;
            // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a
            // quick double tap does not open the notification twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openNotification();
                }
            });
        }
        view = source.findViewById(R.id.fab_close);
        target.secondaryFab = Utils.castView(view, R.id.fab_close, "field 'secondaryFab'", FloatingActionButton.class);
        if (view != null) {
            fabCloseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // A fresh NotificationClickListener is built with the activity and 0 on every
                    // tap, so nothing carries over from one tap to the next.
                    new NotificationClickListener(target, 0).onClick(v);
                }
            });
        }
        Utils.findOptionalViewAsType(source, R.id.bubble_character, "field 'bubbleChar'", ImageView.class);
        target.headerImage = Utils.findOptionalViewAsType(source, R.id.bubble_logo, "field 'headerImage'", ImageView.class);
        target.messageText = Utils.findOptionalViewAsType(source, R.id.text_bubble, "field 'messageText'", TextView.class);
        target.richImage = Utils.findOptionalViewAsType(source, R.id.banner, "field 'richImage'", ImageView.class);
        target.detailImage = Utils.findOptionalViewAsType(source, R.id.detail_image, "field 'detailImage'", ImageView.class);
        target.detailTitle = Utils.findOptionalViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
        target.detailText = Utils.findOptionalViewAsType(source, R.id.detail_text, "field 'detailText'", TextView.class);
        target.detailLogo = Utils.findOptionalViewAsType(source, R.id.detail_logo, "field 'detailLogo'", ImageView.class);
        target.detailBackground = Utils.findOptionalViewAsType(source, R.id.detail_background, "field 'detailBackground'", ImageView.class);
        view = source.findViewById(R.id.close_button);
        target.cancelButton = Utils.castView(view, R.id.close_button, "field 'cancelButton'", Button.class);
        if (view != null) {
            adCloseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    new NotificationClickListener(target, 0).onClick(v);
                }
            });
        }
        view = source.findViewById(R.id.open_button);
        target.openButton = Utils.castView(view, R.id.open_button, "field 'openButton'", Button.class);
        if (view != null) {
            adOpenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openNotification();
                }
            });
        }
    }

    @Override
    public final void unbind() {
        NotificationRichActivity target = this.target;
        // A second call throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from pointing at views of a layout that is being
        // released.
        target.primaryFab = null;
        target.secondaryFab = null;
        target.headerImage = null;
        target.messageText = null;
        target.richImage = null;
        target.detailImage = null;
        target.detailTitle = null;
        target.detailText = null;
        target.detailLogo = null;
        target.detailBackground = null;
        target.cancelButton = null;
        target.openButton = null;

        // Each anonymous listener captures target, so leaving them attached would keep the
        // activity reachable from its views after unbinding.
        if (fabOpenView != null) {
            fabOpenView.setOnClickListener(null);
            fabOpenView = null;
        }
        if (fabCloseView != null) {
            fabCloseView.setOnClickListener(null);
            fabCloseView = null;
        }
        if (adCloseView != null) {
            adCloseView.setOnClickListener(null);
            adCloseView = null;
        }
        if (adOpenView != null) {
            adOpenView.setOnClickListener(null);
            adOpenView = null;
        }
    }
}
