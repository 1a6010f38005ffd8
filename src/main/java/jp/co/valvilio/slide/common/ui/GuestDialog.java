/*
 * Builds a guest-styled dialog from the guestdialog layout. Builder's constructor unwraps a Hilt
 * fragment context and requires an Activity. It then inflates the layout, binds the required child
 * views in a fixed order and creates the GuestDialog with that layout as its content. Later calls
 * set the title, message, banner and buttons through the saved views, converting caller sizes from
 * dp with dpToPx. prepare() widens the window before it is shown. A layout missing a required view
 * fails construction with NullPointerException naming the first absent ID.
 */
package jp.co.valvilio.slide.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.databinding.GuestdialogBinding;

public class GuestDialog extends Dialog {
    public GuestDialog(final Context context) {
        super(context, R.style.RDialog_Dialog);
    }

    /**
     * Finds R.id.title through the window's decor view, which works only once the layout has been
     * set as content, as the Builder's constructor does.
     */
    public TextView getTitleView() {
        return getWindow().getDecorView().findViewById(R.id.title);
    }

    public static class Builder {

        public final Context context;
        public final GuestDialog dialog;
        public final TextView titleView;
        public final TextView messageView;
        public final LinearLayout buttonContainer;
        public final ImageView bannerView;

        public Builder(final Context context) {
            Context baseContext = context;
            // Hilt wraps fragment contexts in FragmentContextWrapper, which is not itself an
            // Activity; unwrapping exposes the activity so that the check below can pass.
            if (baseContext instanceof ViewComponentManager.FragmentContextWrapper) {
                baseContext = ((ViewComponentManager.FragmentContextWrapper) baseContext).getBaseContext();
            }
            if (!(baseContext instanceof Activity)) {
                throw new RuntimeException("Context must be an activity context");
            }
            // Inflation here and in addButton uses the application context, while the dialog below
            // is created with the unwrapped activity context.
            this.context = baseContext.getApplicationContext();
            final View view = LayoutInflater.from(this.context)
                    .inflate(R.layout.guestdialog, null, false);
            // id of the view checked last, reported when it is missing
            int missingId = R.id.banner;
            final ImageView banner = (ImageView) ViewBindings.findChildViewById(view, R.id.banner);
            if (banner != null) {
                missingId = R.id.button_container;
                final LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button_container);
                if (buttons != null) {
                    missingId = R.id.container;
                    // The container view must be present but is not kept; the binding below is
                    // built without it.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.container) != null) {
                        missingId = R.id.content_container;
                        final FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_container);
                        if (content != null) {
                            missingId = R.id.header_container;
                            final FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(view, R.id.header_container);
                            if (header != null) {
                                missingId = R.id.message;
                                final TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.message);
                                if (message != null) {
                                    missingId = R.id.sub_message;
                                    final TextView subMessage = (TextView) ViewBindings.findChildViewById(view, R.id.sub_message);
                                    if (subMessage != null) {
                                        missingId = R.id.title;
                                        final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                        if (title != null) {
                                            // The inflated root is cast to CardView, so the
                                            // layout's root element must be a CardView or this
                                            // line throws ClassCastException.
                                            final CardView dialogContainer = new GuestdialogBinding((CardView) view,
                                                    banner, buttons, content, header, message, subMessage, title)
                                                    .getRoot();
                                            dialog = new GuestDialog(baseContext);
                                            dialog.setContentView(dialogContainer);
                                            titleView = title;
                                            bannerView = banner;
                                            messageView = message;
                                            buttonContainer = buttons;
                                            // This return is the only path that assigns the final
                                            // fields; every other path falls through to the throw
                                            // below.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName returns the full package:type/entry name, which makes the error
            // message identify the exact view.
            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Left and right padding are fixed at 16 and 24 dp; only top and bottom come from the
         * caller, also in dp. At 320 dpi, setTitle(t, 8, 4) pads the title 32, 16, 48 and 8 px
         * (left, top, right, bottom).
         */
        public final void setTitle(final String message, final int topMargin, final int bottomMargin) {
            titleView.setText(message);
            final int newLeft = this.dpToPx(16);
            final int topPadding = this.dpToPx(topMargin);
            final int right = this.dpToPx(24);
            final int bottomPadding = this.dpToPx(bottomMargin);
            titleView.setPadding(newLeft, topPadding, right, bottomPadding);
        }

        public final void hideBanner() {
            bannerView.setVisibility(View.GONE);
        }

        /**
         * Shows the message and pads it: the left side is fixed at 16 dp and the other three sides
         * come from the arguments, all converted from dp.
         */
        public final void setMessage(final String message, final int topMargin, final int rightMargin,
                final int bottomMargin) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            messageView.setPadding(dpToPx(16), dpToPx(topMargin), dpToPx(rightMargin),
                    dpToPx(bottomMargin));
        }

        public final void setMessageTextSize() {
            // setTextSize(float) uses sp units, so this sets 12 sp.
            messageView.setTextSize(12);
        }

        public final void addButton(final String text, final HighlightType highlight,
                final DialogInterface.OnClickListener listener) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            // A null highlight keeps the plain button layout; Primary picks the primary layout,
            // and any other value picks the auxiliary one.
            int resId = R.layout.guestdialog_button;
            if (highlight != null) {
                if (highlight == HighlightType.Primary) {
                    resId = R.layout.guestdialog_primary_button;
                } else {
                    resId = R.layout.guestdialog_button_auxiliary;
                }
            }
            // Passing the container as parent with attachToRoot false lets the layout's attributes
            // resolve without adding the button; it is added below with explicit params.
            final TextView button = (TextView) inflater
                    .inflate(resId, this.buttonContainer, false);
            button.setText(text);
            // Without a listener, a click dismisses the dialog. With one, the listener receives
            // the dialog and BUTTON_NEUTRAL whichever button was pressed, and the dialog stays
            // open unless the listener closes it.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null) {
                        listener.onClick(GuestDialog.Builder.this.dialog, DialogInterface.BUTTON_NEUTRAL);
                    } else {
                        GuestDialog.Builder.this.dialog.dismiss();
                    }
                }
            });
            // Each button spans the container's width with zero margins; addView with these params
            // replaces whatever the button layout declared.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            this.buttonContainer.addView(button, params);
        }

        public final void setBannerImage(final int drawableId) {
            bannerView.setVisibility(View.VISIBLE);
            // Picasso loads the drawable into the banner asynchronously; with a null callback, a
            // failed load is not reported.
            Picasso.get().load(drawableId)
                    .into(bannerView, null);
        }

        /**
         * Lays the dialog out before it is shown: its window spans the screen width less 16 dp on
         * each side, so the card does not shrink to its content.
         */
        public final void prepare() {
            android.view.Window window = dialog.getWindow();
            if (window != null) {
                // For example, on a 1080 px wide screen at 320 dpi, the window is 1080 − 2 × 32 =
                // 1016 px wide.
                int width = context.getResources().getDisplayMetrics().widthPixels - 2 * dpToPx(16);
                window.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        public enum HighlightType {
            Primary, Auxiliary
        }

        public final int dpToPx(final int dp) {
            // Scales by densityDpi over 160 and rounds: at 320 dpi, 16 dp becomes 32 px.
            return Math.round((dp * ((float) context.getResources().getDisplayMetrics().densityDpi
                    / DisplayMetrics.DENSITY_DEFAULT)));
        }
    }
}
