/*
 * Builds a themed dialog whose content is inflated from rdialog_radiobutton and whose views are
 * bound into the Builder's fields. The Builder constructor inflates the layout, creates the
 * dialog, sets the content and binds the views, so the fields are usable as soon as it returns.
 * Callers then add buttons with addOkButton and show the dialog through the public dialog field.
 */
package jp.co.valvilio.slide.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.valvilio.slide.R;

/**
 * Radio System Dialog.
 */
public class RadioDialog extends Dialog {

    public RadioDialog(Context context) {
        super(context, R.style.RDialog_Dialog);
    }

    public TextView getTitleView() {
        // Searches the window's decor view on each call, so it returns null until content holding
        // a view with id title has been set.
        return (TextView)getWindow().getDecorView().findViewById(R.id.title);
    }

    /**
     * Dialog builder.
     */
    public static class Builder {

        public final RadioDialog dialog;
        public final Context context;

        @BindView(R.id.title) public TextView mTitleView;
        @BindView(R.id.message) public TextView mMessageView;
        @BindView(R.id.button_container) public ViewGroup mButtonContainer;
        @BindView(R.id.header_container) public FrameLayout mHeaderContainer;
        @BindView(R.id.content_container) public FrameLayout mContentContainer;
        @BindView(R.id.radio_list) public RadioGroup mRadioList;

        /**
         * Initialize the dialog builder with the specified {@link Activity}.
         *
         */
        public Builder(Context context) {
            // Only Activity contexts are accepted; anything else fails here before any view is
            // inflated.
            if (!(context instanceof Activity)) throw new RuntimeException("Context must be an activity context");
            this.context = context;
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with no parent means the root's layout_ attributes are dropped;
            // setContentView below gives the root its layout params.
            final View root = inflater.inflate(R.layout.rdialog_radiobutton, null, false);
            dialog = new RadioDialog(this.context);
            dialog.setContentView(root);
            // Binding must come after inflation; before it every @BindView field is null.
            ButterKnife.bind(this, root);
        }

        /**
         * Add an Ok button.
         *
         */
        public final void addOkButton(final DialogInterface.OnClickListener listener) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            String okText = context.getString(android.R.string.ok);

            // The container is passed only to build matching layout params; attachToRoot is false,
            // and those params are replaced below anyway.
            TextView button = (TextView)inflater.inflate(R.layout.guestdialog_button, mButtonContainer, false);
            button.setText(okText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is given the dialog stays open, so the listener must dismiss
                    // it itself; it receives BUTTON_NEUTRAL as the button id.
                    if (listener != null) {
                        listener.onClick(dialog, Dialog.BUTTON_NEUTRAL);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Full-width, wrap-height params with zero margins override whatever the button layout
            // declared.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            // Each call appends another button, so calling this twice shows two OK buttons.
            mButtonContainer.addView(button,params);
        }

    }

}
