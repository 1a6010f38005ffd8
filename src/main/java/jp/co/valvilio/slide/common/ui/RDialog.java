/*
 * Builds the app's standard dialog from the rdialog layout. Builder's constructor unwraps a Hilt
 * fragment context and requires an Activity. It then inflates the layout, binds the required views
 * in a fixed order and creates an RDialog with that layout as content, keeping the link button
 * hidden. Later calls fill in the title, message and buttons through the saved views. A missing
 * view fails construction with NullPointerException naming the first absent ID. Unlike
 * GuestDialog, the activity context is used for inflation and for the dialog alike, and buttons
 * keep the params from their own layout.
 */
package jp.co.valvilio.slide.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.databinding.RdialogBinding;

public class RDialog extends Dialog {
    public RDialog(Context context) {
        super(context, R.style.RDialog_Dialog);
    }

    /**
     * Finds R.id.title through the window's decor view, so it works only after the Builder has set
     * the layout as the dialog's content.
     */
    public TextView getTitleView() {
        return getWindow().getDecorView().findViewById(R.id.title);
    }

    public static class Builder {

        /**
         * Holds the unwrapped activity context, which is used for inflation, string lookups and
         * the dialog itself.
         */
        public final Context context;
        public final RDialog dialog;
        public final TextView messageView;
        public final LinearLayout buttonContainer;
        public final FrameLayout headerContainer;
        public final FrameLayout contentContainer;
        public final TextView titleView;
        public final ImageView bannerView;
        public final Button linkButton;

        public Builder(Context context) {
            // Hilt fragment contexts are wrappers rather than Activities; unwrapping lets the
            // activity check below pass.
            if (context instanceof ViewComponentManager.FragmentContextWrapper) {
                context = ((ViewComponentManager.FragmentContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity)) {
                throw new RuntimeException("Context must be an activity context");
            }
            this.context = context;
            View root = LayoutInflater.from(this.context).inflate(R.layout.rdialog, null, false);
            // id of the view checked last, reported when it is missing
            int missingId = R.id.banner;
            ImageView banner = (ImageView) ViewBindings.findChildViewById(root, R.id.banner);
            if (banner != null) {
                missingId = R.id.button_container;
                LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(root, R.id.button_container);
                if (buttons != null) {
                    missingId = R.id.container;
                    // The container must exist but is not kept; the binding is built without it.
                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.container) != null) {
                        missingId = R.id.content_container;
                        FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(root, R.id.content_container);
                        if (content != null) {
                            missingId = R.id.header_container;
                            FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(root, R.id.header_container);
                            if (header != null) {
                                missingId = R.id.link;
                                Button link = (Button) ViewBindings.findChildViewById(root, R.id.link);
                                if (link != null) {
                                    missingId = R.id.message;
                                    TextView message = (TextView) ViewBindings.findChildViewById(root, R.id.message);
                                    if (message != null) {
                                        missingId = R.id.sub_message;
                                        TextView subMessage = (TextView) ViewBindings.findChildViewById(root, R.id.sub_message);
                                        if (subMessage != null) {
                                            missingId = R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                                            if (title != null) {
                                                // The root is cast to FrameLayout, so the layout's
                                                // root element must be a FrameLayout or this throws
                                                // ClassCastException.
                                                FrameLayout dialogContainer = new RdialogBinding((FrameLayout) root,
                                                        banner, buttons, content, header, link, message, subMessage,
                                                        title).getRoot();
                                                dialog = new RDialog(this.context);
                                                dialog.setContentView(dialogContainer);
                                                titleView = title;
                                                bannerView = banner;
                                                messageView = message;
                                                buttonContainer = buttons;
                                                headerContainer = header;
                                                contentContainer = content;
                                                linkButton = link;
                                                // The link starts hidden, and no builder method
                                                // shows it again, so a caller that wants it must use
                                                // linkButton directly.
                                                linkButton.setVisibility(View.GONE);
                                                // The only path that assigns the final fields; any
                                                // missing view leads to the throw below instead.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public final void hideTitle() {
            titleView.setVisibility(View.GONE);
        }

        /**
         * Resolves the text with context.getString, so stringId must name a string resource; it
         * then behaves like setMessage.
         */
        public final void setMessageRes(int stringId) {
            setMessage(context.getString(stringId));
        }

        /**
         * Unlike the guest builder, this keeps the message padding defined by the layout and
         * changes only text and visibility.
         */
        public final void setMessage(CharSequence message) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        public final void addButtonRes(int stringId, DialogInterface.OnClickListener listener) {
            // Passes a null highlight, so buttons added this way always use the plain button
            // layout.
            addButton(context.getString(stringId), null, listener);
        }

        public final void addButton(String text, HighlightType highlight, DialogInterface.OnClickListener listener) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A null highlight keeps the plain layout; Primary picks the primary one, and any
            // other value picks the auxiliary one.
            int resId = R.layout.rdialog_button;
            if (highlight != null) {
                if (highlight == HighlightType.Primary) {
                    resId = R.layout.rdialog_primary_button;
                } else {
                    resId = R.layout.rdialog_button_auxiliary;
                }
            }
            TextView button = (TextView) inflater
                    .inflate(resId, buttonContainer, false);
            button.setText(text);
            // Without a listener, a click dismisses the dialog. With one, the listener receives
            // the dialog and BUTTON_NEUTRAL for every button, and the dialog stays open unless the
            // listener closes it.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                } else {
                    dialog.dismiss();
                }
            });
            // Without explicit params, addView uses those produced by inflating against the
            // container, that is, the sizes and margins the button layout declares.
            buttonContainer.addView(button);
        }

        public enum HighlightType {
            Primary,
            Auxiliary
        }
    }
}
