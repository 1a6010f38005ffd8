/*
 * Binds AnnouncementActivity's views by id and wires the read-all view's click to markAllAsRead;
 * unbind reverses this. Each lookup is a required one, so the binding depends on the layout
 * containing all four ids. The read-all view is kept in a field so its listener can be removed on
 * unbind.
 */
package jp.co.valvilio.slide.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class AnnouncementActivity_ViewBinding implements Unbinder {
    public AnnouncementActivity target;
    public View readAllView;

    public AnnouncementActivity_ViewBinding(final AnnouncementActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.messageToUserTextView = Utils.findRequiredViewAsType(view, R.id.message_to_user, "field 'messageToUserTextView'", TextView.class);
        // One view serves both the readAllText field and the click handler, so it is looked up
        // once and then cast for the field.
        View findRequiredView = Utils.findRequiredView(view, R.id.action_read_all, "field 'readAllText' and method 'markAllAsRead'");
        target.readAllText = Utils.castView(findRequiredView, R.id.action_read_all, "field 'readAllText'", TextView.class);
        this.readAllView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                // Clicks go through doClick to the activity's handler, the same method the
                // activity's OnClick annotation names.
                target.markAllAsRead();
            }
        });
    }

    @Override
    public final void unbind() {
        AnnouncementActivity announcementActivity = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (announcementActivity != null) {
            this.target = null;
            announcementActivity.toolbar = null;
            announcementActivity.recyclerView = null;
            announcementActivity.messageToUserTextView = null;
            announcementActivity.readAllText = null;
            // Clearing the listener drops the listener's reference to the activity along with the
            // view fields.
            this.readAllView.setOnClickListener(null);
            this.readAllView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
