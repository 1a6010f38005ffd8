/*
 * Shows a received push message full screen in one of several layouts, picked from the parcelable
 * "data" extra with the int "mode" extra as a fallback. onCreate copies the payload into public
 * fields and inflates the detail layout for style 1 or the rich layout otherwise (banner for 2, a
 * numbered-list RDialog for 3, a guest notice dialog for anything else). It then logs a seen event
 * and attaches click listeners to whichever buttons exist. Those listeners read the public fields
 * back, openNotification routes to MainActivity by action, and showGuestDialog raises
 * finishOnPause so that onPause closes the screen.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import javax.inject.Inject;

import jp.co.valvilio.slide.MainActivity;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.push.SlideNotificationData;
import jp.co.valvilio.slide.common.tracking.Analytics;
import jp.co.valvilio.slide.common.ui.GuestDialog;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.ui.type.OrdinalListSpan;
import jp.co.valvilio.slide.databinding.ActivityNotificationRichBinding;
import jp.co.valvilio.slide.databinding.NotificationDetailBinding;
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation;

import unnamed.NotificationRichClickListener;

public class NotificationRichActivity extends Hilt_NotificationRichActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Payload values copied in onCreate; they stay null when the intent carries no "data" extra,
     * and the click listeners and openNotification read them directly.
     */
    public String message, title, imageUrl, logoUrl, lpUrl, okButtonText, cancelButtonText, rid;

    /**
     * Selects the MainActivity intent in openNotification; it stays 0 without a payload, which
     * routes to the plain default intent.
     */
    public int action;

    /**
     * Raised only by showGuestDialog, so only the guest notice screen finishes itself when paused.
     */
    public boolean finishOnPause = false;

    private Dialog shownGuestDialog;

    /**
     * Views of the rich layout; all are null in the detail style, which lets the listener wiring
     * skip them.
     */
    public FloatingActionButton primaryFab;
    public FloatingActionButton secondaryFab;
    public ImageView richImage;
    public ImageView headerImage;
    public TextView messageText;
    public BlurTransformation blurTransformation;

    /**
     * Views of the detail layout; all are null in the rich styles.
     */
    public ImageView detailImage;
    public ImageView detailBackground;
    public TextView detailTitle;
    public TextView detailText;
    public Button openButton;
    public Button cancelButton;
    public ImageView detailLogo;

    public Picasso picasso;

    /**
     * Set through NotificationRichActivity_MembersInjector.injectAnalytics, hence package
     * visibility rather than private.
     */
    @Inject
    Analytics analytics2;

    /**
     * populate the views
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null when the extra is absent; the fields then keep their defaults and style
        // stays -1.
        SlideNotificationData data = (SlideNotificationData) getIntent().getParcelableExtra("data");
        Objects.toString(data);
        // Yields -1 when no "mode" extra was sent, which never overrides the style.
        int mode = getIntent().getIntExtra("mode", -1);
        picasso = Picasso.get();
        int style = -1;
        if (data != null) {
            // A payload without a view type defaults to 1, the detail banner.
            style = data.getViewType() == null ? 1 : data.getViewType();
            action = data.getAction();
            message = data.getMessage();
            title = data.getTitle();
            imageUrl = data.getImageUrl();
            logoUrl = data.getLogoUrl();
            lpUrl = data.getLpUrl();
            okButtonText = data.getStrOkBtn();
            cancelButtonText = data.getStrCancelBtn();
            rid = data.getRid();
        }
        // The mode is consulted only while style is still negative: no data with mode 2 gives the
        // banner, while no data and no mode leaves -1 and ends in the guest dialog.
        if (style < 0 && mode > 0) {
            style = mode;
        }

        if (style == 1) {
            // detail image banner style
            View detailView = getLayoutInflater().inflate(R.layout.notification_detail, null, false);
            FrameLayout detailRoot = (FrameLayout) detailView;
            NotificationDetailBinding detailBinding = null;
            // bind the views one by one, remembering the id of the first missing one
            int missingId = R.id.close_button;
            Button closeButtonView = (Button) ViewBindings.findChildViewById(detailView, R.id.close_button);
            if (closeButtonView != null) {
                missingId = R.id.detail_background;
                ImageView backgroundView = (ImageView) ViewBindings.findChildViewById(detailView, R.id.detail_background);
                if (backgroundView != null) {
                    missingId = R.id.detail_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(detailView, R.id.detail_image);
                    if (imageView != null) {
                        missingId = R.id.detail_logo;
                        ImageView logoView = (ImageView) ViewBindings.findChildViewById(detailView, R.id.detail_logo);
                        if (logoView != null) {
                            missingId = R.id.detail_text;
                            TextView textView = (TextView) ViewBindings.findChildViewById(detailView, R.id.detail_text);
                            if (textView != null) {
                                missingId = R.id.detail_title;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(detailView, R.id.detail_title);
                                if (titleView != null) {
                                    missingId = R.id.open_button;
                                    Button openButtonView = (Button) ViewBindings.findChildViewById(detailView, R.id.open_button);
                                    if (openButtonView != null) {
                                        // The binding exists only when all seven child views were
                                        // found; the fields are filled from the same references.
                                        detailBinding = new NotificationDetailBinding(detailRoot, detailRoot,
                                                closeButtonView, backgroundView, imageView, logoView, textView,
                                                titleView, openButtonView);
                                        detailImage = imageView;
                                        detailTitle = titleView;
                                        detailText = textView;
                                        detailLogo = logoView;
                                        detailBackground = backgroundView;
                                        cancelButton = closeButtonView;
                                        openButton = openButtonView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Fails fast with the resource name of the first missing view rather than continuing
            // with null views.
            if (detailBinding == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(detailView.getResources().getResourceName(missingId)));
            }
            setContentView(detailBinding.getRoot());
            // Clearing the rich-layout fields makes the null checks at the end attach only the
            // detail buttons.
            primaryFab = null;
            secondaryFab = null;
            headerImage = null;
            messageText = null;
            richImage = null;

            if (picasso == null) {
                picasso = Picasso.get();
            }
            getResources().getDimension(R.dimen.coupon_details_image_size);
            getResources().getDimension(R.dimen.coupon_details_image_size);
            // The blur is applied only to the background copy of the image.
            blurTransformation = new BlurTransformation(5);
            // The same imageUrl is loaded twice: a sharp copy, sized to coupon_details_image_size
            // and centered, into detailImage, and a blurred copy fitted to detailBackground.
            picasso.load(imageUrl)
                    .resizeDimen(R.dimen.coupon_details_image_size, R.dimen.coupon_details_image_size)
                    .centerInside()
                    .into(detailImage);
            picasso.load(imageUrl).transform(blurTransformation).fit().into(detailBackground);
            // The logo is skipped when the URL is null or is the literal text "null" in any letter
            // case; "Null" matches after upper-casing.
            if (logoUrl != null && !logoUrl.toUpperCase().matches("NULL")) {
                picasso.load(logoUrl).fit().into(detailLogo);
            }
            detailTitle.setText(title);
            detailText.setText(message);
            cancelButton.setText(cancelButtonText);
            openButton.setText(okButtonText);
        } else {
            ActivityNotificationRichBinding notificationRichBinding = ActivityNotificationRichBinding.inflate(getLayoutInflater());
            setContentView(notificationRichBinding.getRoot());
            // get the views
            primaryFab = notificationRichBinding.fabGo;
            secondaryFab = notificationRichBinding.fabClose;
            headerImage = notificationRichBinding.bubbleLogo;
            messageText = notificationRichBinding.textBubble;
            richImage = notificationRichBinding.banner;
            // Clearing the detail fields keeps openButton and cancelButton null, so only the FABs
            // get listeners in the rich styles.
            detailImage = null;
            detailTitle = null;
            detailText = null;
            detailLogo = null;
            detailBackground = null;
            cancelButton = null;
            openButton = null;

            // Style 3 hides the character, header and both FABs and shows its content in an
            // RDialog over the rich layout instead.
            if (style == 3) {
                // floating window message
                notificationRichBinding.bubbleCharacter.setVisibility(View.GONE);
                headerImage.setVisibility(View.GONE);
                secondaryFab.setVisibility(View.GONE);
                primaryFab.setVisibility(View.GONE);
                String[] message = getResources().getStringArray(R.array.first_run_notice_conditions);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The value is used for both margins of each ordinal span, giving 16dp converted
                // to pixels for this screen.
                int bulletMargin = ViewUtils.dpToPx(NotificationRichActivity.this, 16.0f);
                // Each string of first_run_notice_conditions is appended and spanned with its
                // 1-based ordinal; with three entries, the spans number their character ranges 1,
                // 2 and 3.
                for(int i = 0; i < message.length; ++i) {
                    int start = builder.length();
                    builder.append(message[i]);
                    int end = builder.length();
                    builder.setSpan(new OrdinalListSpan(NotificationRichActivity.this, bulletMargin, bulletMargin, i + 1), start, end,
                            Spanned.SPAN_MARK_MARK);
                }
                Intent intent = new Intent(NotificationRichActivity.this, MainActivity.class );
                RDialog.Builder builderDialog = new RDialog.Builder(NotificationRichActivity.this);
                // The cancel button only closes the dialog and the activity, while the OK button
                // below first starts MainActivity.
                builderDialog.addButton(cancelButtonText, RDialog.Builder.HighlightType.Auxiliary, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        NotificationRichActivity.this.finish();
                    }
                });
                builderDialog.addButton(okButtonText, RDialog.Builder.HighlightType.Primary, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface intDialog, int number) {
                        NotificationRichActivity.this.startActivity(intent);
                        intDialog.dismiss();
                        NotificationRichActivity.this.finish();
                    }
                });
                builderDialog.titleView.setText(title);
                View header = View.inflate(builderDialog.context, R.layout.popup_dialog_header, null);
                builderDialog.headerContainer.addView(header);
                ImageView dialogImage = builderDialog.bannerView;
                dialogImage.setVisibility(View.VISIBLE);
                Picasso.get().load(imageUrl).into(dialogImage);
                Dialog dialog = builderDialog.dialog;
                // Outside taps cannot dismiss it, so one of the two buttons must close the screen.
                dialog.setCanceledOnTouchOutside(false);
                TextView dialogMessage = builderDialog.messageView;
                dialogMessage.setText(builder);
                dialogMessage.setVisibility(View.VISIBLE);
                dialog.show();
            } else if (style == 2) {
                // banner image style
                notificationRichBinding.bubbleCharacter.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(message);
                if (imageUrl != null) {
                    richImage.setVisibility(View.VISIBLE);
                    if (picasso != null) {
                        picasso
                                .load(imageUrl)
                                .error(R.drawable.ad_null)
                                .into(richImage);
                    } else {
                        Picasso.get()
                                .load(imageUrl).into(richImage);
                    }
                }

            } else {
                // guest notice dialog
                showGuestDialog();
            }
        }

        // Logged for every style; a missing rid produces the item id "rid:null".
        Bundle arg = new Bundle();
        arg.putString("item_id", "rid:" + rid);
        logNamedEvent(arg, "push_message_seen");

        // set up the click listeners
        if (primaryFab != null) {
            primaryFab.setOnClickListener(new NotificationRichClickListener(this, 0));
        }
        if (openButton != null) {
            openButton.setOnClickListener(new NotificationRichClickListener(this, 1));
        }
        if (secondaryFab != null) {
            secondaryFab.setOnClickListener(new NotificationClickListener(this, 0));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new NotificationClickListener(this, 1));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the guest notice path sets the flag; the dialog is dismissed before finish so it
        // does not outlive the activity's window.
        if (finishOnPause) {
            if (shownGuestDialog != null && shownGuestDialog.isShowing()) {
                shownGuestDialog.dismiss();
            }
            finish();
        }
    }

    public final void showGuestDialog() {
        // Builds a dialog with a single OK button, a fixed Japanese notice text and the launcher
        // icon as its banner.
        GuestDialog.Builder builderDialog = new GuestDialog.Builder(NotificationRichActivity.this);
        builderDialog.addButton(builderDialog.context.getString(android.R.string.ok), GuestDialog.Builder.HighlightType.Auxiliary, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                NotificationRichActivity.this.finish();
            }
        });
        builderDialog.setTitle("通知", 2, 2);
        final GuestDialog guestDialog = builderDialog.dialog;
        guestDialog.setCanceledOnTouchOutside(false);
        builderDialog.setMessage("こちらの通知は新しいAndroid OSの仕様により表示されているものであるため削除や通知オフが困難な状況です。\nご不便をおかけいたしますが、ご了承いただけますようお願い申し上げます。", 2, 24, 2);
        builderDialog.prepare();
        ImageView iconView = builderDialog.bannerView;
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.mipmap.ic_launcher_sps);
        // Returning true consumes every key: back dismisses and finishes, and all other keys are
        // swallowed.
        guestDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    guestDialog.dismiss();
                    NotificationRichActivity.this.finish();
                }
                return true;
            }
        });
        guestDialog.show();
        // Remembering the dialog and raising the flag lets onPause close both when the user leaves
        // the screen.
        shownGuestDialog = guestDialog;
        finishOnPause = true;
    }

    /**
     * handle the notification button click
     */
    public final void openNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        Intent intent;

        // Actions 1 and 4 pass only the rid, 2 adds lpUrl and "title#message" (title "Sale" and
        // message "Today" give "Sale#Today"), 3 adds only lpUrl, and any other action opens
        // MainActivity without push data.
        switch (action) {
            case 1:
                intent = MainActivity.Companion.newPushIntent(this, action, rid, null, null, null, false);
                break;
            case 2:
                intent = MainActivity.Companion.newPushIntent(this, action, rid, lpUrl, title + "#" + message, null, false);
                break;
            case 3:
                intent = MainActivity.Companion.newPushIntent(this, action, rid, lpUrl, null, null, false);
                break;
            case 4:
                intent = MainActivity.Companion.newPushIntent(this, action, rid, null, null, null, false);
                break;
            default:
                intent = new Intent(this, MainActivity.class);
        }

        // CLEAR_TOP clears activities above an existing MainActivity in the task instead of
        // stacking a new copy on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // The CLICK statistic and the open event are logged after the launch, and the screen then
        // finishes.
        analytics2.logPushStats("CLICK", action, rid, lpUrl, null);

        Bundle arg = new Bundle();
        arg.putString("item_id", "rid:" + rid);
        logNamedEvent(arg, "push_message_open");
        finish();
    }
}
