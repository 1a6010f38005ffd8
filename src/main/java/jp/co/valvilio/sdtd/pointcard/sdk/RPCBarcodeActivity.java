/*
 * Shows the barcode card screen. On creation it marks the window secure and picks a theme from the
 * stored user rank. On a first visit it shows a placeholder fragment under an introduction
 * overlay; otherwise it shows the barcode fragment at once. Barcode fragment callbacks can raise
 * the window to full brightness, and a shared Handler drops it back later. Closing the overlay
 * goes through onOverlayClosed into showBarcodeFragment, which also offers the cash snackbar. The
 * options menu opens campaign, help, shop and pay screens, and the access token is carried across
 * recreation through the saved-state bundle.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class RPCBarcodeActivity extends AppCompatActivity implements RPCBarcodeFragment.OnBarcodeFragmentListener, OverlayModalLayout.OnStatusListener {

    public OverlayModalLayout overlayLayout;
    public RPCCustomSnackbar snackbar;
    /**
     * onStop clears all pending work on this Handler and sets it to null, and onStart creates a
     * new one, so any use of it must check for null first.
     */
    public Handler handler = new Handler();
    /**
     * toggleMaxBrightness flips this flag, so it must stay in step with what setMaxBrightness last
     * applied to the window.
     */
    public boolean maxBrightness;

    /**
     * setMaxBrightness(true) posts this task, and it runs on the Handler to put the window back to
     * the default brightness.
     */
    public final Runnable brightnessResetTask = new Runnable() {
        @Override
        public final void run() {
            RPCBarcodeActivity.resetBrightness(RPCBarcodeActivity.this);
        }
    };

    @Override
    public final void enableMaxBrightness() {
        this.setMaxBrightness(true);
    }

    @Override
    public final void toggleMaxBrightness() {
        // For example, if maxBrightness is true this calls setMaxBrightness(false), which also
        // cancels the pending reset.
        this.setMaxBrightness(!this.maxBrightness);
    }

    private int getRankThemeResId() {
        // Ranks 2 to 5 each get their own theme; any other stored value, such as 1, falls to the
        // base barcode theme.
        switch (RPCPreferenceUtils.getUserRank(this)) {
            case 2:
                return R.style.RPCSDKTheme_Barcode_Silver;
            case 3:
                return R.style.RPCSDKTheme_Barcode_Gold;
            case 4:
                return R.style.RPCSDKTheme_Barcode_Platinum;
            case 5:
                return R.style.RPCSDKTheme_Barcode_Diamond;
            default:
                return R.style.RPCSDKTheme_Barcode;
        }
    }

    private void setMaxBrightness(boolean enabled) {
        this.maxBrightness = enabled;
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();

        // A value of 1 forces full brightness, and a negative value tells the window to follow the
        // user's preferred brightness.
        attributes.screenBrightness = (float)(enabled ? 1 : -1);
        this.getWindow().setAttributes(attributes);
        Handler handler = this.handler;
        if (handler != null) {
            // The old reset is removed before a new one is posted, so repeated enable calls
            // restart the 20 second window instead of stacking. A disable call just cancels it.
            // With a null Handler (after onStop) the brightness still changes but no timer is set.
            handler.removeCallbacks(this.brightnessResetTask);
            // Falls back to the default brightness after 20 seconds
            if (enabled) {
                this.handler.postDelayed(this.brightnessResetTask, 20000L);
            }
        }

    }

    /** The introduction overlay was closed: the barcode takes the placeholder's place. */
    @Override
    public final void onOverlayClosed() {
        this.showBarcodeFragment();
    }

    /**
     * This static helper is what brightnessResetTask calls.
     */
    public static void resetBrightness(RPCBarcodeActivity rpcBarcodeActivity) {
        rpcBarcodeActivity.setMaxBrightness(false);
    }

    public final Intent createPayIntent() {
        Intent intent = new Intent("android.intent.action.VIEW");

        // Together these two flags start the target in a fresh task and clear any task it already
        // had.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage("jp.co.valvilio.pay");
        intent.setData((new Uri.Builder()).scheme("rakutenpay").appendQueryParameter("referrerUrl", this.getPackageName()).build());
        // If no activity in that package handles the custom-scheme intent, a plain VIEW intent on
        // a web link is returned instead. Starting that can still fail, and onOptionsItemSelected
        // catches the failure.
        return this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty() ? new Intent("android.intent.action.VIEW", Uri.parse("https://applink.example/pay")) : intent;
    }

    @Override
    public final void showBarcodeDialog(DialogFragment dialogFragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // At most one dialog is kept under this tag: an existing one is dismissed before the new
        // one is shown.
        DialogFragment existingFragment = (DialogFragment)fragmentManager.findFragmentByTag("barcode_dialog");
        if (existingFragment != null) {
            existingFragment.dismiss();
        }

        dialogFragment.show(fragmentManager, "barcode_dialog");
    }

    public final void showBarcodeFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("barcode");
        // The tag lookup keeps an existing barcode fragment, for example after recreation, instead
        // of replacing it again.
        if (fragment == null) {
            FragmentTransaction t = fragmentManager.beginTransaction();

            t.replace(R.id.frag_barcode, new RPCBarcodeFragment(), "barcode");
            t.commit();
        }

        // The snackbar is tried even when the fragment already exists, since showCashSnackbar has
        // its own checks.
        this.showCashSnackbar();
    }

    public final void showCashSnackbar() {
        SharedPreferences prefs = this.getSharedPreferences(this.getPackageName(), 0);
        // All three must hold: the preference is not turned off (it counts as true when unset),
        // the overlay has been shown before, and no snackbar is currently visible.
        if (prefs.getBoolean("cash_snackbar_message", true) && RPCPreferenceUtils.isOverlayShown(this) && (this.snackbar == null || !this.snackbar.isShown())) {
            ViewGroup container = (ViewGroup) findViewById(R.id.rank_with_theme_snackbar);
            View content = LayoutInflater.from(container.getContext()).inflate(R.layout.rpcsdk_custom_snackbar, container, false);
            RPCCustomSnackbar.ContentViewCallback callback = new RPCCustomSnackbar.ContentViewCallback(content);
            RPCCustomSnackbar customSnackbar = new RPCCustomSnackbar(container, content, callback);
            customSnackbar.getView().setPadding(0, 0, 0, 0);
            customSnackbar.setDuration(-2);
            this.snackbar = customSnackbar;
            Spanned spanned = Html.fromHtml(getString(R.string.rpcsdk_rakuten_cash_snackbar_message));
            ((TextView) customSnackbar.getView().findViewById(R.id.rpcsdk_snackbar_text)).setText(spanned);

            String actionText = getString(R.string.rpcsdk_rakuten_cash_snackbar_action);
            View.OnClickListener dismissListener = view -> {
                // Tapping the action stores the opt-out, so later calls skip the snackbar, and
                // then closes the current one.
                RPCPreferenceUtils.setShowRakutenCashSnackBar(this, false);
                this.snackbar.dismiss();
            };
            TextView actionView = (TextView) this.snackbar.getView().findViewById(R.id.rpcsdk_snackbar_action);
            actionView.setText(actionText);
            actionView.setOnClickListener(dismissListener);

            // The snackbar is shown upside down on the barcode screen
            View snackbarView = this.snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.rpcsdk_snackbar_background));
            snackbarView.setRotation(180.0F);
            snackbarView.setPadding(0, 0, 0, 0);
            this.snackbar.show();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstance) {
        // FLAG_SECURE is set before any content so the barcode is kept out of screenshots and the
        // recent-apps preview.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The rank theme must be set before super.onCreate and setContentView, or the inflated
        // views will not use it.
        this.setTheme(this.getRankThemeResId());
        super.onCreate(savedInstance);
        this.setContentView(R.layout.rpcsdk_activity_mycard);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        FragmentManager fragmentManager;
        // The placeholder is added with no tag, so when the overlay closes, showBarcodeFragment
        // finds no "barcode" fragment and replaces the placeholder.
        if (!RPCPreferenceUtils.isOverlayShown(this)) {
            fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction t = fragmentManager.beginTransaction();

            t.replace(R.id.frag_barcode, new RPCSDKZeroBarcodeFragment(), null);
            t.commit();
            this.overlayLayout = new OverlayModalLayout(this);
            // Registering this activity makes onOverlayClosed fire when the overlay is dismissed.
            this.overlayLayout.statusListener = this;
            ViewGroup root = this.findViewById(android.R.id.content);
            root.addView(this.overlayLayout);
        } else {
            this.showBarcodeFragment();
        }

        // On recreation the token comes back from the bundle written in onSaveInstanceState, and
        // the rank fragment is not added again because the fragment manager restores it.
        if (savedInstance != null) {
            RPCManager.INSTANCE.setToken(savedInstance.getString("access_token"));
        } else {
            fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.replace(R.id.frag_rank_container, new RankFragment(), "rank");
            ft.commitAllowingStateLoss();
        }

        // RESULT_OK is set on every creation, whichever path was taken above.
        this.setResult(RESULT_OK);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();

        // In legacy mode the pay item has a custom action view, which does not call
        // onOptionsItemSelected by itself. Its click is forwarded through performIdentifierAction
        // so it reaches the action_pay branch.
        if (RPCManager.INSTANCE.isLegacyMode()) {
            inflater.inflate(R.menu.rpcsdk_menu, menu);
            MenuItem item = menu.findItem(R.id.action_pay);
            View v = item.getActionView();

            v.setOnClickListener(view -> {
                menu.performIdentifierAction(R.id.action_pay, 0);
            });
        } else {
            inflater.inflate(R.menu.rpcsdk_menu_no_rpay, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            this.finish();
        } else if (itemId == R.id.action_campaigns) {
            this.startActivity((new Intent(this, WebViewActivity.class))
                    .setData(Uri.parse(RPCConstants.getCampaignUrl()))
                    .putExtra("rpcsdk.intent.extra.TITLE", this.getString(R.string.rpcsdk_screen_campaigns)));
        } else if (itemId == R.id.action_help) {
            this.startActivity(new Intent(this, UserGuideActivity.class));
        } else if (itemId == R.id.action_shops) {
            Intent intent = RPCManager.INSTANCE.createUrlHandlerIntent(this, Uri.parse("https://points.example/partner/"));

            intent.putExtra("rpcsdk.intent.extra.TITLE", this.getString(R.string.rpcsdk_shop_text));
            this.startActivity(intent);
        } else if (itemId == R.id.action_pay) {
            // If nothing can handle the pay intent, the exception is swallowed and the tap does
            // nothing.
            try {
                this.startActivity(this.createPayIntent());
            } catch (ActivityNotFoundException ignored) {
            }
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The snackbar is dismissed when the activity pauses, and onResume checks the conditions
        // again before showing it.
        if (this.snackbar != null) {
            this.snackbar.dismiss();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.showCashSnackbar();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This token is what onCreate reads back when the activity is recreated.
        outState.putString("access_token", RPCManager.INSTANCE.getToken());
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.handler == null) {
            this.handler = new Handler();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        Handler handler = this.handler;
        if (handler != null) {
            // Passing null removes every callback, including a pending brightness reset. The
            // brightness itself is not reset here; onWindowFocusChanged handles that when focus
            // goes.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, for example to a dialog, restores the default brightness at once and
        // cancels the timed reset.
        if (!hasFocus) {
            this.setMaxBrightness(false);
        }

    }
}
