/*
 * Builds a full-screen in-app browser: a toolbar row (back button, spacer, title, setting button,
 * close button, spacer), a one-pixel rule, a thin horizontal progress bar and a WebView below
 * them. The WebView's client callbacks drive the toolbar. Page start resets and shows the progress
 * bar, the chrome client feeds it percentages, and page finish or a load error hides it and
 * recomputes which buttons are visible from UrlChecks tests on the current URL. The home and
 * setting pages are reached through URLs assembled by UrlBuilder from the RewardConfig keys
 * rewardhost and rewardapiport plus a path key. URLs whose scheme is neither web nor file are
 * handed to other apps through ACTION_VIEW intents. The widget fields are shared by onCreate and
 * the inner listeners and clients, so onCreate must assign them before any page loads.
 */
package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import jp.co.valvilio.reward.rewardsdk.api.js.RakutenRewardSDKJS;
import jp.co.valvilio.reward.rewardsdk.core.config.bundle.AppConfigBundle;
import jp.co.valvilio.reward.rewardsdk.core.config.RewardConfig;
import jp.co.valvilio.reward.rewardsdk.core.config.ServerEnvironment;
import jp.co.valvilio.reward.rewardsdk.config.EventLogger;
import jp.co.valvilio.reward.rewardsdk.exception.RewardException;
import jp.co.valvilio.reward.rewardsdk.web.RequestHeaders;
import jp.co.valvilio.reward.rewardsdk.web.UrlChecks;
import jp.co.valvilio.reward.rewardsdk.network.url.UrlBuilder;
import jp.co.valvilio.reward.rewardsdk.util.Base64Drawable;
import jp.co.valvilio.reward.rewardsdk.util.DimensionUtils;

/**
 * Reads webView, loadUrl, webUrl, displayHeight, loadingView, hasError and showErrorView from the
 * base activity; none of them is declared in this class.
 */
public class RakutenRewardSDKActivity extends RakutenRewardBrowserBaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Assigned in onCreate; its visibility is recomputed on every page start, page finish and load
     * error.
     */
    public ImageButton backButton;

    /**
     * Set to 0 and shown on each page start, advanced by ProgressManagedChromeClient, and hidden
     * when a page finishes or an error arrives.
     */
    public ProgressBar progressBar;

    public ImageButton closeButton;

    public ImageButton settingButton;

    /**
     * Edge length in pixels of each toolbar square, 44dp converted by DimensionUtils.dpToPx; the
     * title width is the screen width minus four times this value.
     */
    public int iconSize;

    /**
     * Shows the configured setting or point-history title, or otherwise the page's own title; its
     * width is recomputed on configuration changes.
     */
    public TextView titleView;

    /**
     * Produces a square button i pixels on each side with a transparent background, so only its
     * drawable is seen; FIT_CENTER scales the image to fit inside the square without cropping.
     * onCreate passes iconSize.
     */
    public final ImageButton createIconButton(int i) {
        ImageButton result = new ImageButton(this);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(i, i);
        result.setLayoutParams(params);
        result.setScaleType(ImageView.ScaleType.FIT_CENTER);
        result.setBackgroundColor(Color.TRANSPARENT);
        return result;
    }

    /**
     * Posts the load to webView's queue so it runs on the UI thread, which WebView calls require;
     * callers on other threads can therefore use this instead of loadUrl directly.
     */
    public void loadWebViewWithURL(final String url) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                RakutenRewardSDKActivity.this.loadUrl(url);
            }
        });
    }

    /**
     * b is whether the WebView can go back. When b is false the button is hidden outright; when it
     * is true the button is hidden only if UrlChecks reports url as a landing or root page.
     * Example: canGoBack true on a page that is neither, so flag ends false and the button is
     * VISIBLE.
     */
    public static void updateBackButton(RakutenRewardSDKActivity rakutenRewardSDKActivity, boolean b, String url) {
        boolean flag = !b;
        if (!flag) {
            if (UrlChecks.isLanding(url) || UrlChecks.isRootPage(url)) {
                flag = true;
            } else {
                flag = false;
            }
        }
        rakutenRewardSDKActivity.backButton.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns true only when the WebView has a current URL that contains the configured rewardhost
     * value as a substring; a null URL yields false.
     */
    public static boolean isRewardHost(RakutenRewardSDKActivity rakutenRewardSDKActivity, WebView webView) {
        boolean flag;
        if (webView.getUrl() == null || !webView.getUrl().contains(RewardConfig.instance.get("rewardhost"))) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Static entry point that delegates to openRewardHome; BackClickListener calls it.
     */
    public static void showRewardHome(RakutenRewardSDKActivity rakutenRewardSDKActivity) {
        rakutenRewardSDKActivity.openRewardHome();
    }

    /**
     * Assembles the home URL from rewardhost, rewardapiport and the rewardhome path. If building
     * throws RewardException, url stays null and nothing is loaded, so the current page remains on
     * screen.
     */
    private void openRewardHome() {
        String url;
        try {
            UrlBuilder url2 = new UrlBuilder();
            RewardConfig rewardConfig = RewardConfig.instance;
            url2.host = rewardConfig.get("rewardhost");
            url2.port = rewardConfig.get("rewardapiport");
            url2.setPath(rewardConfig.get("rewardhome"));
            url = url2.build();
        } catch (RewardException ignore) {
            url = null;
        }
        if (url != null) {
            loadUrl(url);
        }
    }

    /**
     * While loadingView is non-null the whole restore is skipped, including the superclass call,
     * so neither activity nor WebView state is restored.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (loadingView != null) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    /**
     * Mirrors onRestoreInstanceState: while loadingView is non-null nothing is saved. Otherwise
     * the WebView's back-forward state goes into the same bundle that onRestoreInstanceState later
     * reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (loadingView != null) {
            return;
        }
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Vertical root that stacks toolbar, rule line, progress bar and WebView in the order they
        // are added.
        final LinearLayout layout =
                new LinearLayout(this);
        final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Window features must be requested before setContentView, which runs later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout toolbarLayout = new LinearLayout(this);
        toolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
        toolbarLayout.setBackgroundColor(Color.WHITE);
        toolbarLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        // 44dp converted to pixels; every toolbar button and spacer uses this as both width and
        // height.
        iconSize = DimensionUtils.dpToPx(getResources(), 44);
        // add back button
        this.backButton = createIconButton(iconSize);
        // Screens with density above 2.0 get the first embedded image and all others the second;
        // the close button below uses the same split.
        if (getResources().getDisplayMetrics().density > 2.0) {
            backButton.setImageDrawable(
                    new Base64Drawable("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAADbUlEQVR4Xu2bWetOURSHn785Y1zzCdxIJIQkMss8ZZ4yD0kSMibJkCFTMoZCZjImUxJ3PgL3ZpmiX2112p1c7WFx3n35XrxnP89Za+991lmnjoqPuorzUxNQi4CKG6ilwD8QAEOBA0A9YA5wOeScrUfAaOAMUN9BvwHaVkXAKAffoAD8GmhXBQEjHXzDAuxPQBFx8X8XMBw4CzTy4CcDp0PC67+srQFa8M6VwE8FToWGtyZgMHChBH46cCIGvCUBA11u+2E/EzgWC96KgAHAJe/O/wJmAEdjwlsQ0N/BNy6ACn4WcCQ2fG4B/dyprokHr9Pe4RTwOQX0dXe+qQc/FziYCj6XgD7AFcCHnw/sTwmfQ0Bv4FoJ/EJgX2r41AJ6ATdK4BcDe3LApxTQE7jpwev6S4FdueBTCejh4Jt5oMuAnTnhUwjo7uBbeKDLge254WML6ObgW3qgK4BtFuBjCujq4Ft5oCuBrVbgYwnoAtwCfPhVwBZL8DEEdAbulMCvATZZgw8toBNwtwR+HbDeInxIAR0dfGsPVOASYHaEKIl1AO4BbTzKjcBas+RuYiEEvALae6CbgdXW4UOlwAegeQH2G6AzwMuqCNAKv8GDfQvomf+FdQkhUkCM2t91yCmOd4CqPs8tSwglQIzKex12fAmq+z2zKiGkADFq5fcXP0WCyt5PLUoILUCM2vv97e+9k/DEmoQYAsQoAf7pT7uFIuGxJQmxBIhRqaCUKI6PTsIjKxJiChCjFkUtjsXxyUl4aEFCbAFi1PboPwZ/BgYBD3JLSCFAjKoC+YUQSRgC3M8pIZUAMaoO6JfCJGGYe5LM4iGlAAGqEuwXQyVBXSG3cxhILUCMS4AdXnfKFydBpbSkI4cAAS5yL0SK1//qJOgFSrKRS4AAFwC7vUjQo/QI4HoqAzkFiHEesLdEgnoEr6aQkFuAGNUQodfixbkoEsaEbostE2pBgOalZqhDJRLGhW6M9CVYEaB5qR1OrTFqiv4zFAkTXPtclIywJECA05yEP83R+u27k3A+hgFrAsQ4xXWIFSX8cBLURRp0WBQgwEmuR7AoQc3SY0Ong1UBkjAROF74VkC/Vep7AQGPB04WJFTme4FinutQpMOSFsPZru8g2DpgOQWCQf7tj2oCkmg2fJFaBBi+OUmmVvkI+A2PLYxBBCWd3AAAAABJRU5ErkJggg==")
                            .toDrawable(this));

        } else {
            backButton.setImageDrawable(
                    new Base64Drawable("iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAABoElEQVRYR93XuWsXQRjG8U96RUWNB1HjhUehIQeiWBhECfl/vTAkVUREUQko3okXxhjxaMRKXnhT2M3ODvmh22wzy/c7zzMzzA4Z8DM0YL7/TmA3ruE3Lpak2zKBgM/hDB5gcjMFdiX8LJ5gGp83S2BnwsfwNOGrJfAY07eCHQkfxzNcwqdSeF+B7QmfwPOc+ccu8D4C2xIeC+1Fwj90hdcKBPw2pvAy4e9r4DUCAb+Fc3iVnVfDuwoE/AbO43XC39XOfOO70l2wFTdxAW8S/rYvvDSBLTnzOFpXEr7cAl4qEJ1fRcw49nkk0OwpqSC22THcwQx+NqMXnoRHsICDWMQsfrSSKEkgWIdT4lAmERLfW0iUCgRrNCXifTfr6C3RRSAkIoGoIxK5l4uzl0RXgZCItRASsTbu4wq+1dZRIxCsAylxNG8/sU2/1kjUCgRrBPM4joeZxHpXiT4CwdqfEifwKCW+dJHoKxCsfSlxEo9TYq1UooVAsPamxCks4TKKJFoJhMSelDg9iGv5RuLDuI5fg/gxKa39r3EtK/g3Bf4AQ+dKIVIobJgAAAAASUVORK5CYII=")
                            .toDrawable(this));
        }
        backButton.setOnClickListener(new BackClickListener());
        toolbarLayout.addView(backButton);

        // Transparent, non-interactive spacer the size of one icon, occupying a toolbar slot
        // beside the back button.
        View dummyButton = new View(this);
        LinearLayout.LayoutParams dummyParam = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
        dummyButton.setLayoutParams(dummyParam);
        dummyButton.setBackgroundColor(Color.TRANSPARENT);
        toolbarLayout.addView(dummyButton);

        // add title
        this.titleView = new TextView(this);
        // Dark gray text, one line, cut with an ellipsis at the end and centred within its box.
        titleView.setTextColor(Color.rgb(41, 41, 41));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setGravity(Gravity.CENTER);
        // Example: with iconSize 132px on a 1080px-wide screen the title gets 1080 − 528 = 552px,
        // as tall as the icons.
        LinearLayoutCompat.LayoutParams titleParam = new LinearLayoutCompat.LayoutParams(DimensionUtils.screenWidth(this) - this.iconSize * 4, this.iconSize);
        titleView.setLayoutParams(titleParam);
        toolbarLayout.addView(titleView);

        // add settings button
        this.settingButton = createIconButton(iconSize);
        // The setting button uses one image at every density, unlike the back and close buttons.
        settingButton.setImageDrawable(
                new Base64Drawable("iVBORw0KGgoAAAANSUhEUgAAADYAAAA2CAYAAACMRWrdAAAE10lEQVRoQ92aj5GMQRDF3zIgAyJABmRABIgAESACRIAIyAARkAEZIALqt/W16uvr6e7Z3dlTN1VKlZ1vpl+//vNmxplc0XF2RXHJamDXROT2wHk/RIQ/S8ZqYF8TYL9E5M4qcCuBPRKRtwUd70Tk8QrKVgL7LiI3NqO/iQgMMXx43lzB2ipg90Xkg2HCG29BL2FtFph6+3MRPoACHCMy3IYpTAJcGfVL6578DvOtMQOM6vZpCyU2+Sgi70XEg8SQn2b3e8EcfmYOcxnkGQ6wg/2ebA7SeW12u8AsKO8xSvabzTAMeC4iMMLgN9iIxisReWrmAQ4n8S2ARm2iBa4DLANVhcVLEXkxmERhIdf2GSW4ClgECs8Sig9NHkXGdfqUZS1aAwaJBv4mDSyLKbgKmM2DKBfwOqEDSC3tNjRHBcGCuLt9r+HLbxgN21aZEOYe3Ch/S0lly3IWVhiDgVOVy1Gk1c/2PM8ijKFmdAx7YMUYykE9STjgocsc5CvFiYEDkGThqIB5D7FQu5cs8ICNoGci8npfYHxHXBNmGvtLtF3DCV57Xk+aeplj7FfJo4ZNR5ky5eAqFNWiQ7Qd1ZKQ1lKtBaaSZdYb0ynRBWb7TbeIEL4kuoaxpw2A9CjypGoLrAFjOkq7ywnbSu2k3eZXjdeCpBiRt1lRohVgQ6YtzzkuAxY130qJs7htEboZRsP0bxG5tbGoRjKHdWklGTi/LushwhHjFxiPgEG7qmofPpVGQ9TClgVEWY5OAMzVnsT8tC9tyibSlnrSIKz/OcYCI0ExapQTgMLI7Nxkw4VNYCHLH1/Co+OLdS4VGmeMlD/s7bSsBeZ1IQvO6L6Zw6M11h9fRsccXyXRp+xpQ5o5O/1ogf0xX4JcVXW3CdlTM5UOdjvDH19m70AAB4sqwlNg3WppDbcNdKi6B0jtNd3styx5Ye8RY6cGdohT/mtgJ2OMChhd1GQ5Y/vMITmWiltnQHRIvZBjWVWkmFT37L4qdq+vbdGpehm4qIKU/dGFz+5oZXMJ9Hhdq4tnhyZLj8gA+tvfqo/ZgyP7VX2M1hCVeG1NVGJICI8teGN0UVMpD3/EoTmzmb8zxHkYqZeq2FKJay+E1fF64bMDpKPSigrSdvqqz0QC2N6FRE9LHZVic5io0V4bRlC3rM9c6uC0zkuL9fiDQnr5Js78cwz5vOkCs7lQhYzugTEoAlj3soc5sKQ3yJVCOcl5bKaUq8FeWM++ZnrGqiLTuvPw3qpyrPL+vr/bHCvbQicUbZ8hronvyxietVRTVsCmFjsB2raTK2D2RJw9CZ0A026LdlpUwKzqzooGVY8Sr8f06tYpcgRG84eqO7qa84+KwyIyAyySPIQqms3KHAXnX0siMCPdR3Twvb2oiV5bhv2sAnbI+xhAqgpqIyICrk76skkw2w/Tkl8BYzPAUWpHFyhqkP3vDvpvmbaMXjQJwdFlkgV+lD7GglEY6EYaNip0rUrJ7iH9kxBhxVrRfeYUKCZ3GNNFPbjsMNq5Oe7MUREOi+xfMtVR96MSrpUrK/GWjahN+OPNzKm51VpmGGstuE2qtN3Uk9DMxocw1t0nusOPvt3nuq20YRVjbNz5fxzdI1AJxE9YCYy9suekzgvLNKBThOLeRh3jw9WMHcPGvdb4CyGyXEaowvAiAAAAAElFTkSuQmCC")
                        .toDrawable(this));
        settingButton.setOnClickListener(new SettingClickListener());
        toolbarLayout.addView(settingButton);

        // add close button
        this.closeButton = createIconButton(iconSize);
        if (getResources().getDisplayMetrics().density > 2.0) {
            closeButton.setImageDrawable(
                    new Base64Drawable("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAACIUlEQVR4Xu3bMUrEQBTG8W/xFBYeyM5CELQUBMHzaKWdhWKhlRcST6EgDxIIkkxm3rz3zUwmtmbX+f/ysiuzmwM6/zl03o8dYJ+AzgX2SyAwAKcAHoff3wL4aGxYzgDcD2u+BvA5t/7QBHwDOB4e9AvgEsBrIwgXAJ4BHA3r/QJwkgMgj20F4X+8rF0FICP0NlFsAWEuXk7cOYD31AmQ45eesMbLYWmtVwBeli7dmHeBFhBU8YISA1D7JKjjUwBqRciKTwWoDSE7XgNQC4JJvBagNIJZfA5AKQTT+FwANoJ5vAUAC8El3grAG8Et3hLAC8E13hrAGsE93gPACoES7wWQi0CL9wTQIlDjvQFSEejxDIBYhCLxLIA1BNmTmG5gyvGyjRXcyZGDLH5iN0Qs/tbSWZbnHndvx3jalhsTYGkSprj0nWc2QAiBHs98DZie5blLgT7644LYE7AUP66HPgVMgK5fBEOfLWz+bTDmg5XN/iMUEz9e/0UQPF8DUuKLIXgBaOKLIHgA5MTTEawBLOKpCJYAlvE0BCsAj3gKggWAZ7w7Qi4AI94VIQeAGe+GoAUoEe+CoAEoGW+OkApQQ7wpQgpATfFmCLEANcabIMQA1ByfjbAG0EJ8FkIIoPsvS0/vFyi2ba34SGpualVfl+/+hgm5ZeYJwA+Au0ZvmXkY1n+juWVGMX3tPWTtXaC9osQV7wCJYJs7fJ+AzZ3SxKA/JvogUJaRkH4AAAAASUVORK5CYII=")
                            .toDrawable(this));

        } else {
            closeButton.setImageDrawable(
                    new Base64Drawable("iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAABCklEQVRYR9WXMRLCIBBFXzovoJew1NbC1gNbamGrpafwApYOjplhkgB/mVViSrL8/wK7C+lo/HSN/ZkdwAVYAAfg4bw6S+AIPIFdrz1cgSuwAe7A3hEimJ+BNXADtimAFXD6BHpBxOYjzakc8ITImodVSCVhcaKQH5JGrgokgQSIPLdUhrJQBGKaUwIIuhZBS+ybWQFQIczmFoASRJW5FSAFEcb7JmPuHeoWxMk+/NrwLnQ4s3nNCvQgMUQYqzL/W4CmWzCV7T9Lwlypfb0MFQMlZnR0KGVoEbbESq3YLGg8O7JnQY35VJ/I9ohZXkiaXsk8zaXtmN21vPmPiXDZ9Q1RGpGv40CtOcALTZmKIQ7ivAkAAAAASUVORK5CYII=")
                            .toDrawable(this));

        }
        closeButton.setOnClickListener(new CloseClickListener());
        toolbarLayout.addView(closeButton);

        // Trailing icon-sized spacer that ends the toolbar row.
        dummyButton = new View(this);
        dummyParam = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
        dummyParam.gravity = Gravity.RIGHT;
        dummyButton.setLayoutParams(new LinearLayout.LayoutParams(this.iconSize, this.iconSize));
        toolbarLayout.addView(dummyButton);

        layout.addView(toolbarLayout);

        final View ruleLine = new View(this);
        // The anonymous subclass's initializer overrides the height to exactly one pixel, giving a
        // full-width gray divider under the toolbar.
        ruleLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) {{
            height = 1;
        }});
        ruleLine.setBackgroundColor(Color.GRAY);
        layout.addView(ruleLine);

        // progress bar
        this.progressBar =
                new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setBackgroundColor(Color.WHITE);
        progressBar.setIndeterminate(false);
        progressBar.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(getResources(), 2)));
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        // Transparent layer for the unfilled part of the track.
        ShapeDrawable progressRemains = new ShapeDrawable();
        progressRemains.getPaint().setStyle(Paint.Style.FILL);
        progressRemains.getPaint().setColor(ContextCompat.getColor(this, android.R.color.transparent));
        ShapeDrawable progressComp = new ShapeDrawable();
        progressComp.getPaint().setStyle(Paint.Style.FILL);
        progressComp.getPaint().setColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright));
        // ClipDrawable reveals the blue fill from the left edge in proportion to its level, so
        // progress 50 of 100 shows the left half filled.
        ClipDrawable progress = new ClipDrawable(progressComp,
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(new LayerDrawable(new Drawable[]{progress, progressRemains}));
        layout.addView(progressBar);

        webView = new WebView(this);
        webView.setBackgroundColor(Color.WHITE);
        configureWebView();
        webView.setWebViewClient(new SDKWebViewClient());
        webView.setWebChromeClient(new ProgressManagedChromeClient());
        // Initial height estimate of the display height minus 90dp and one pixel; it is replaced
        // once the posted runnable below runs.
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayHeight - DimensionUtils.dpToPx(getResources(),90) - 1));
        // Posted so that it runs after the window is attached; only then does
        // getWindowVisibleDisplayFrame report the real status bar height in r.top.
        webView.post(new Runnable() {
            @Override
            public void run() {
                final Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                final int statusBarHeight = r.top;
                // 46dp is the 44dp icon row plus the 2dp progress bar. Example: displayHeight
                // 2340, status bar 72 and 46dp as 138px give a WebView height of 2130.
                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayHeight - statusBarHeight - DimensionUtils.dpToPx(getResources(),46)));
            }
        });
        final WebSettings webSettings = webView.getSettings();
        // Enables DOM storage so pages can use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        configureWebView();
        // true also removes disk-cached files, so each launch fetches pages fresh.
        webView.clearCache(true);
        webView.setWebViewClient(new SDKWebViewClient());
        webView.setWebChromeClient(new ProgressManagedChromeClient());
        // Exposes a RakutenRewardSDKJS instance to page JavaScript under the global name
        // RakutenRewardSDKJS.
        webView.addJavascriptInterface(new RakutenRewardSDKJS(this), "RakutenRewardSDKJS");

        layout.addView(webView);
        setContentView(layout);
        showErrorView();

        // Loads webUrl only on a fresh start; with a non-empty saved bundle the page comes back
        // through onRestoreInstanceState instead, so it is not loaded twice.
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            loadUrl(webUrl);
        }
    }

    @Override
    public final void onActivityResult(final int requestCode,
                                       final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 returning RESULT_OK clears hasError, refreshes the error view and
        // reloads the current page; all other results reach only the superclass.
        if (requestCode == 101
                && resultCode == RESULT_OK) {
            hasError = false;
            showErrorView();
            webView.reload();
        }
    }

    /**
     * Runs only for configuration changes the activity handles itself. The title width is
     * recomputed because screen width changes, for example on rotation; the null check covers
     * calls before onCreate has built the title.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // title modify
        if ( this.titleView != null ) {
            int titleWidth = DimensionUtils.screenWidth(this) - this.iconSize * 4;
            ViewGroup.LayoutParams titleParam = titleView.getLayoutParams();
            titleParam.width = titleWidth;
            titleView.setLayoutParams(titleParam);
        }
    }

    @Override
    public final void onDestroy() {
        // After teardown, logs an event through EventLogger with false and two null arguments.
        super.onDestroy();

        EventLogger.getInstance().logEvent(false, null, null);
    }

    /**
     * Adds toolbar, progress and external-link handling on top of DefaultWebViewClient; every
     * override also calls the base behaviour, except the error callbacks, which do so only for
     * reward-host pages.
     */
    public class SDKWebViewClient extends DefaultWebViewClient {

        /**
         * Returning true tells the WebView this method handled the URL and the WebView must not
         * load it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
            // on the staging environment, load the production login host instead
            if (RewardConfig.instance.environment == ServerEnvironment.STG
                    && urlStr.contains("stg.auth.example")) {
                view.stopLoading();
                urlStr = urlStr.replace("stg.auth.example", "auth.example");
                view.loadUrl(urlStr, RequestHeaders.create(RakutenRewardSDKActivity.this));
                return true;
            }

            // A non-empty URL that starts with neither "file:" nor "http" is treated as an
            // external link; "https" URLs already match the "http" prefix.
            if (urlStr != null && !"".equals(urlStr)
                    && !urlStr.startsWith("file:")
                    && !urlStr.startsWith("http")
                    && !urlStr.startsWith("https")) {
                String schemePrefix = AppConfigBundle.instance.get("rewardadsdkexternalprotocol");

                // strip the external protocol prefix
                if (urlStr.startsWith(schemePrefix)) {
                    int index = urlStr.indexOf(schemePrefix);
                    if (index >= 0) {
                        urlStr = urlStr.substring(index + schemePrefix.length());
                    } else {
                        urlStr = null;
                    }
                }

                Intent intent =
                        new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlStr));
                // NEW_TASK is needed to start an activity outside the current task; MULTIPLE_TASK
                // lets a new task be created even when one for that target exists.
                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                // hand the URL to another app
                try {
                    // Any exception, such as no app being able to handle the URL, is swallowed;
                    // true is still returned, so the WebView never tries to load the link.
                    view.getContext().startActivity(intent);
                } catch (Exception ignore) {
                }
                return true;
            }
            // Empty, file and http(s) URLs go to DefaultWebViewClient's handling.
            return super.shouldOverrideUrlLoading(view, urlStr);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress bar once loading ends.
            progressBar.setVisibility(View.INVISIBLE);

            // update titleview
            titleView.setText(UrlChecks.isSettings(url)
                    ? RewardConfig.instance.get("rewardsettingtitle")
                    : UrlChecks.isPointHistory(url)
                    ? RewardConfig.instance.get("rewardpointhistorytitle")
                    : view.getTitle());
            // update back button
            updateBackButton(RakutenRewardSDKActivity.this, view.canGoBack(), url);
            // update settings button
            boolean isHome = url != null ? url.contains(RewardConfig.instance.get("rewardhost")) : false;
            // The setting button is visible only when isHome is true and none of isPointHistory,
            // isSettings, isHome or isLanding matches. The ternary binds more loosely than ||, so
            // the whole disjunction is the condition.
            settingButton.setVisibility(
                    UrlChecks.isPointHistory(url) ||
                            UrlChecks.isSettings(url) ||
                            UrlChecks.isHome(url) ||
                            UrlChecks.isLanding(url) ||
                            ! isHome ? View.INVISIBLE : View.VISIBLE);
            // update close button
            closeButton.setVisibility(UrlChecks.isLanding(url) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);

            // Decided without history: landing and root pages hide the back button at once.
            // onPageFinished then applies updateBackButton, which also accounts for canGoBack.
            final boolean hide = UrlChecks.isLanding(url) || UrlChecks.isRootPage(url);

            backButton.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Only errors while the WebView shows a reward-host URL reach the base handling;
            // errors elsewhere just stop the progress display.
            if ( RakutenRewardSDKActivity.isRewardHost(RakutenRewardSDKActivity.this, view) ) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
            progressBar.setVisibility(View.INVISIBLE);
            updateBackButton(RakutenRewardSDKActivity.this, view.canGoBack(), view.getUrl());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Unlike the other error callbacks, SSL errors always reach the base handling,
            // whatever the current host.
            super.onReceivedSslError(view, handler, error);
            progressBar.setVisibility(View.INVISIBLE);
            updateBackButton(RakutenRewardSDKActivity.this, view.canGoBack(), view.getUrl());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if ( RakutenRewardSDKActivity.isRewardHost(RakutenRewardSDKActivity.this, view) ) {
                super.onReceivedError(view, request,error);
            }
            progressBar.setVisibility(View.INVISIBLE);
            updateBackButton(RakutenRewardSDKActivity.this, view.canGoBack(), view.getUrl());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Same as the request-based variant, but it passes failingUrl to updateBackButton
            // instead of the WebView's current URL.
            if ( RakutenRewardSDKActivity.isRewardHost(RakutenRewardSDKActivity.this, view) ) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            progressBar.setVisibility(View.INVISIBLE);
            updateBackButton(RakutenRewardSDKActivity.this, view.canGoBack(), failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    /**
     * Opens the setting page through the same host and port assembly as openRewardHome, using the
     * rewardsetting path; a RewardException leaves url null and nothing is loaded.
     */
    public class SettingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String url = null;
            try {
                UrlBuilder urlBuilder = new UrlBuilder();
                RewardConfig rewardConfig = RewardConfig.instance;
                urlBuilder.host = rewardConfig.get("rewardhost");
                urlBuilder.port = rewardConfig.get("rewardapiport");
                urlBuilder.setPath(rewardConfig.get("rewardsetting"));
                url = urlBuilder.build();
            } catch (RewardException ignore) {
                url = null;
            }
            if (url != null) {
                loadUrl(url);
            }
        }
    }

    /**
     * On a page that UrlChecks.isHome accepts, tapping reloads the reward home instead of going
     * back. Otherwise it steps back in history, and does nothing when there is none.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (UrlChecks.isHome(webView.getUrl())) {
                RakutenRewardSDKActivity.showRewardHome(RakutenRewardSDKActivity.this);
                return;
            }
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    /**
     * Passes WebView progress (0 to 100) straight to the bar, whose default maximum is also 100.
     */
    public class ProgressManagedChromeClient extends DefaultChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            progressBar.setProgress(newProgress);
        }
    }

    /**
     * Finishing the activity leads to onDestroy, which logs the close event.
     */
    public class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RakutenRewardSDKActivity.this.finish();
        }
    }

    /**
     * Hardware back: on a home page it reloads the reward home and consumes the key. If history
     * exists and the page is not a root page it goes back and consumes the key. Otherwise,
     * including when webView is null, default back handling applies. Unlike BackClickListener,
     * root pages fall through here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK && this.webView != null ) {
            String url = this.webView.getUrl();
            if ( UrlChecks.isHome(url) ) {
                this.openRewardHome();
                return true;
            }
            if ( this.webView.canGoBack() && ! UrlChecks.isRootPage(url) ) {
                this.webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
