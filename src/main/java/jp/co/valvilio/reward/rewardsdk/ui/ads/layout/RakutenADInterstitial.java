/*
 * Builds a full-screen overlay ad: a translucent grey backdrop with a close button row above a
 * centered 300x400dp scrolling web view. Each constructor builds this view tree through render, so
 * it exists before any ad is loaded. loadAd checks that the context is a usable Activity, stores
 * it in the activity field and calls the inherited startLoading. addToActivity reads that stored
 * activity to attach the overlay to the window's decor view, so it attaches nothing unless loadAd
 * has stored an activity first. close detaches the overlay from whatever parent holds it.
 */
package jp.co.valvilio.reward.rewardsdk.ui.ads.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

import jp.co.valvilio.reward.rewardsdk.util.Base64Drawable;
import jp.co.valvilio.reward.rewardsdk.util.DimensionUtils;
import jp.co.valvilio.reward.rewardsdk.ui.ads.api.v2.RAdSize;
import jp.co.valvilio.reward.rewardsdk.ui.ads.api.v2.RakutenAdCommonView;

/**
 * Full screen interstitial ad, shown over the current activity with a close button.
 * <p/>
 * The context should be an {@link Activity}; call {@link #loadAd()} to load and show the ad.
 */
public class RakutenADInterstitial extends RakutenAdCommonView {
    public Activity activity;
    public ScrollView scrollView;

    /**
     * Every constructor ends with render. The attribute set is passed to the superclass but not
     * read here, so the ad size is always the full-screen one.
     */
    public RakutenADInterstitial(final Context context) {
        super(context);
        render();
    }

    public RakutenADInterstitial(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        render();
    }

    public RakutenADInterstitial(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        render();
    }

    /**
     * Runs the superclass step first, then adds this view to the activity's decor view with
     * match-parent sizes so it covers the whole window. If activity is null, finishing, destroyed
     * or fails isActivityUsable, the view stays unattached and nothing is thrown.
     */
    @Override
    public final void addToActivity() {
        super.addToActivity();
        ViewGroup.MarginLayoutParams fullScreenLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fullScreenLayout.setMargins(0, 0, 0, 0);

        // only when a activity is exist, we can add it to activity
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && DimensionUtils.isActivityUsable(activity)) {
            ((ViewGroup) (activity.getWindow()).getDecorView()).addView(this, fullScreenLayout);
        }
    }

    @Override
    public final void render() {
        // Fixes the requested size to the FULLSCREEN API name on every render, whatever the layout
        // attributes say.
        apiSize = RAdSize.FULLSCREEN.toAPI();
        setPadding(0, 0, 0, 0);
        // An alpha of 204 out of 255 makes the grey backdrop about 80% opaque, so the activity
        // below stays dimly visible.
        setBackgroundColor(Color.argb(204, 124, 124, 124));

        // The callback closes the overlay for any reported orientation other than 0.
        OrientationEventListener orientationEventListener = new   OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != 0) {
                    close();
                }
            }
        };
        RelativeLayout canvas = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams fullScreen = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        canvas.setGravity(Gravity.CENTER);
        canvas.setLayoutParams(fullScreen);

        // vertical container for the close button and the ad
        LinearLayout backContainer = new LinearLayout(getContext());
        backContainer.setOrientation(LinearLayout.VERTICAL);
        backContainer.setGravity(Gravity.CENTER);
        backContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // close button container
        LinearLayout buttonContainer = new LinearLayout(getContext());
        // The close button row is a fixed 75dp high. The web view container's bottom padding is
        // also based on 75dp, which offsets this row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(getResources(), 75));
        params.weight = 1;
        buttonContainer.setLayoutParams(params);
        buttonContainer.setGravity(Gravity.CENTER);

        // close button
        ImageButton close = new ImageButton(getContext());
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(getResources(), 30), DimensionUtils.dpToPx(getResources(), 30));
        // The 270dp left margin plus the 30dp button width makes a 300dp block. The row centers
        // that block, so the button sits at the right end of the 300dp-wide ad below it.
        marginLayoutParams.setMargins(DimensionUtils.dpToPx(getResources(), 270), 0, 0, 0);
        close.setPadding(0, 0, 0, 0);
        close.setOnClickListener(new CloseButtonClickListener());
        close.setImageDrawable(new Base64Drawable("iVBORw0KGgoAAAANSUhEUgAAAFoAAABaCAYAAAA4qEECAAAIv0lEQVR4Xu2dUXLUOBCG3R5IXsMj46GKnGDDCUhOkOQEkBNATsDmBIETkD0BwwlgT7CzJ0i2GA+PO68xGYvqKXnLo1FLLVmWnCyuShWFPbb0ufWr1W5JkP06ohCAKE/59ZDsF+hIRjBo0N+/f39+d3f3HFmMRqMDIcRemwsAzFar1RL/79mzZ18jMfN6zGBAz+fzgzzPD4UQv2VZdiD/XCu1RPh1Xc/yPP8T//306dMb15v0cX1S0IvF4kQIcZxl2UmWZRvWGrCyMyEEWvsfk8lkFvC+TreKDhotFwDe9AyXgnADAB9ub2+v9vf315IT64gG+tu3b4ej0eidEOIwVuUMz0HI0zzPL2JJS++gPQFjE8e/f+q6XndyALBsN/3r6+u9R48eoZbjuef4l2VZo+/rDpR5XFVVdd63hfcGGj2Guq4vpUTY6nwjhJgKIT6H8B7w2avV6hAAXjIlCi38Q1EUv9sK6nu+F9CLxeKtEOKdpYNbCiGuYnRSstN9xXjp2HGe9dFpBgWNzXl3d/eTRYfRei8mkwlCjnpIS38DAK8tRnAR2rqDgUYtzvP8k6ECyQCrbxMN4vHjx+8A4C31pgHg6+3t7Wko7Q4Cej6fvwaAj0She9c/32aBFi6E+GhogcGkpDPo+Xx+SVkGWgUAnMVyoXyBSw1HQ9ENmrAvOeqq251Al2WJhUO90x3Bdc4XJOd30ktC6Vu7jMrRGbY3aANkjDecjcfjKaeCQ7vGVK8ulu0FuixL9DfRfQv+5ocA3tDneFu2M2hDIWZVVR2F6qVTAzfBrqpq37WeTqBlQOgvDYQHBbmpn8moiqJ44WIMbNDoe+7s7CBkNY6wzPP8xdA9Cxco7Wsp2EKI95PJ5Jx7XzbosiyxR8a4cfvw1ixuAYdwHdUnAcApt9NngZZ+JoLeOGRcIPpQOgV8ytC4em0FLSXjWnXmXZtOCjghn2mQzquiKM5sz7KCJkZ+M9fOoN3BpAgotUHI4Ncht9k3v5XxnC8q1Lquj2zhXSNoOVpCa1Yl44XPkLQ1GGBZgc1KfM5Ly0RY+FUdQ6JO0qczPAw1jMfjI1N5jKB1oyRfydDcKzrsNuQGiitsSkptVk2CJqx5yRX/9ts1DGujwdZB9oWtc/lsVk2CJuA4B4osIVSsa++wTZAl7GVRFE9cpKgsS5TUjTGFyaq1oGXB/lV9Zh9rxntYony9wuZA9gkWEQZEGo0WtPzmhx9W24ezNTPlo7ksuGX3BbkpsM6qq6p6oouDaEGXZYlD7Y24bJ7n+12H2TEtu2/IsqVuRTEB4Hw8Hr9XZWgLNNEJTouiOHXRMOraGLBjQMb6Eay0Y4wt0DrZcHWBbC+kT9ixILfkYysGpJMPHegv6sdKSndsQE3n+4AdGzLWT9cp6gxzC3RZlkIBFEw2VPAhYaeAbJCPrY59A7RuLE+JexdrDu2NpILckg/VebgpimK/Xc8N0Dp9tg0tQwDvYtmpIUv52Eq5UOV2A7SuwkVRWCN8qWAPATKl06qBqhatdoTe4VAf+C6WPRTIWE+O5KoWjcPudrZObx1hFz8b85l3dnbWoU7iPtE/sWmciI2RtApa9Tg6Dbt9rFqOuEwZUHgJ5vNRc16iQ5ZlVtlteB6DBM2ErXuPSSBjQRaLxYbsqmHT/0DrdCb0iNDVwhma3b5lMsidQcdw7WzwmbCTQn4QoKlPR7FGrzZDaM53ko7UFs1w4docgsezuZA7W3RKjXaE3DBJBptt0YSLksS984ScFPa9A82AjD40TvJU8wCTykhZlsbB3qBGhhzIzYdUhjcSVUacRoY283fpHFyvdYHc3HsosHV542p4eRDROx/IQ4Kt+8pijN7p8oCFEF55dlyL7gJ5KLB1+XjGeDQn3McFyLkuBOQhwNakZ5i/sBAuXi+h0pCQU8ImsrrM3wwlaPX7l3Nems2a+4CcCnaXr+C67Bv2XI2UkFPA1k250GV1bX0PJKa4BfFJ+7Rk9QXHcP0I2eBlKkn52EpJ7ZpEExNyLMsm8qR5uXcStG4KsnfcIwXkGLB12aRUMqg2lYBI3ttyWWx6jOdTQu4TNjFxiPTQnDL+fcKm1BxFCSHalxGLZjunVajhCqyPaYInCZp4Y15zWIjs+GiQLZbtPI+dMB5jizdmIeneWpZlXlqtwI4OmYDtDJlyFmyt3QiamsDom/0vYV/6zBnh9Afca6SMHPgse0HMC7f2X9a8Op222aZ6cSt8366jltHgfFu1gpYeCA7L1cwgLwm5b3Cb8hq8J1YsyAoaH0TM0so4b/K+gmWONNlrlbBAS9hbUy4wB+4hL4rSwDYsjsKeS84GbZAQr577vli6YRzAkoymnmzQ0qpxBfOtBVJwCWKfHnzosGXnh+nBav/kXF8n0Ca9fmiwDZC9xgDOoKXDTuUvO7/pIVp14+/rcrB9HQAv0BbYuKruqc/CKUOATnlYWDbb6M9Ufm/QFtjYvM5dV3dJCVr6ydhStRlQXSCvA05dK2eJik2rqjpzXfWwa5lcfy9DDQhZuzdAV8hBQONNTEsbo689VOtGK7Ys2O3V8eledGeLVpx6XONDO4kH4yOr1erCtpqWqzX6Xs/YhwB3JzrtunSGlx9tq5R0ibAJUtPSMDieDLi04BMAwJWCyS1EcIGuHz9+XISUvGAW3Q6+2NbPl9dG2+UHDSDLsleMTRR6W/s6OOgGuOxgUEpI6261kCkA4CZi01BNFZ8PAMcAgF6EdQOcPqy4rQC9gVa029hUFUnC3dpwV6G/m2307u7uZlQzbrbia3YWyvMcFw5kbxOFUlbXNbqivW5Y1jvoDsBtXUKn87H7imigGyoOu/x0Akn8eL2b0Wg0+hBKoriFjA66KZjcAwX189ilqXMr1rpuvdMbAHx2XfTV41nkT5KBbpcI3a7d3d3Dui5fumqspmZrjcfOFXeO61t7uS9jEKB1hW06udFotCeEMHouzVZ8QxkM9Toy5L7Z/+t1g7Xoh/ZCfgK/SizEOVEzxwAAAABJRU5ErkJggg==").toDrawable(getContext()));
        close.setScaleType(ImageView.ScaleType.FIT_XY);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setLayoutParams(marginLayoutParams);

        buttonContainer.addView(close);
        backContainer.addView(buttonContainer);

        // webView Container
        LinearLayout webViewContainer = new LinearLayout(getContext());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.setMargins(0, 0, 0, 0);
        // The bottom padding is 75dp minus the status bar height. For example, at a density of 2,
        // 75dp is 150px, and with a 48px status bar the padding is 102px. The fallback in
        // getStatusBarHeight keeps the subtracted value above zero.
        webViewContainer.setPadding( 0, 0, 0, DimensionUtils.dpToPx(getResources(), 75) - getStatusBarHeight());
        webViewContainer.setLayoutParams(params);
        webViewContainer.setGravity(Gravity.CENTER);

        // scroll view
        scrollView = new ScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);

        // webview
        webView = new WebView(getContext());
        setupWebView(getContext());
        webView.setBackgroundColor(Color.WHITE);
        scrollView.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setBackgroundColor(Color.WHITE);
        // The scroll view is fixed at 300x400dp, the same as the FULLSCREEN dimensions. The web
        // view inside is match-parent, so the ad's content scrolls vertically inside that box with
        // no scroll bars shown.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(getResources(), 300), DimensionUtils.dpToPx(getResources(), 400));
        layoutParams.gravity = Gravity.CENTER;
        scrollView.setLayoutParams(layoutParams);
        webViewContainer.addView(scrollView);

        // append views
        backContainer.addView(webViewContainer);
        canvas.addView(backContainer);
        addView(canvas);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the name is not found, so a positive id is needed before reading the pixel size.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // fall back to 10dp when the status bar height is not available
        if (result <= 0) {
            result = DimensionUtils.dpToPx(getResources(), 10);
        }
        return result;
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing or destroyed and passes
     * isActivityUsable. Only then is the activity stored for addToActivity and loading started.
     */
    public void loadAd() {
        if (getContext() instanceof Activity) {
            Activity act = (Activity)getContext();
            if (act != null && !act.isFinishing() && !act.isDestroyed() && DimensionUtils.isActivityUsable(act)) {
                activity = new WeakReference<>(act).get();
                startLoading();
            }
        }
    }

    /**
     * Removes this view from its parent ViewGroup. If the overlay is not attached it does nothing,
     * so both the close button and the orientation callback can call it repeatedly.
     */
    public void close() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }

    /**
     * Delegates button taps to close, which detaches the overlay from its parent.
     */
    public class CloseButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            close();
        }
    }
}
