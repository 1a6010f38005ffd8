/*
 * Builds an in-app browser screen entirely in code: a header with a centred page title and a close
 * button, a 1 px divider, a thin progress bar, a WebView, and a bottom bar with back, forward and
 * reload buttons. onCreate assembles these views, attaches a WebViewClient and a WebChromeClient,
 * and loads the inherited webUrl on a fresh start. The chrome client pushes load percentages into
 * the progress bar. The WebViewClient hides the bar, sets the title and dims unavailable
 * navigation buttons when a page finishes, and closes the activity with RESULT_OK when the
 * finished URL matches an entry of the "closeurls" intent extra. The button handlers and the error
 * callbacks share the inherited webView and hasError state with the base activity; error callbacks
 * defer to the base handling only while the current page is on the configured reward host.
 */
package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import jp.co.valvilio.reward.rewardsdk.core.config.RewardConfig;
import jp.co.valvilio.reward.rewardsdk.core.config.ServerEnvironment;
import jp.co.valvilio.reward.rewardsdk.util.Base64Drawable;
import jp.co.valvilio.reward.rewardsdk.util.DimensionUtils;

/**
 * A generic web browser for use by the RewardSDK.
 */

public class RakutenRewardBrowserActivity extends RakutenRewardBrowserBaseActivity {

	/**
	 * Horizontal progress bar kept as a field so the client callbacks can reset, advance and hide
	 * it across page loads.
	 */
	public ProgressBar progressBar;
	/**
	 * Shows the current page title; its width is recalculated on configuration changes so it stays
	 * centred between the two header squares.
	 */
	public TextView titleView;
	/**
	 * Back and forward buttons are fields because onPageFinished changes their alpha to show
	 * whether navigation is possible.
	 */
	public ImageButton backButton;
	public ImageButton forwardButton;
	public ImageButton reloadButton;
    /**
     * Pixel size of the square header cells (44 dp converted for the current density), reused when
     * resizing the title on configuration changes.
     */
    public int buttonSize;
	public ImageButton closeButton;
    /**
     * URLs read from the "closeurls" intent extra; a finished page whose URL is exactly equal to
     * one of them ends the activity. It is null when the extra is absent, which disables that
     * check.
     */
    public ArrayList closeUrls;

	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		closeUrls = getIntent().getStringArrayListExtra("closeurls");
		
		// Create layout parameters
		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout.setBackgroundColor(Color.WHITE);
		linearLayout.setLayoutParams(parms);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
	    // Must run before setContentView below, because window features cannot be requested once
	    // content has been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Make the layout params for the top bar
		LinearLayout headerLayout = new LinearLayout(this);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setBackgroundColor(Color.WHITE);
		headerLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Create the close button
		closeButton = new ImageButton(this);

        // Calculate top bar button size
        buttonSize = DimensionUtils.dpToPx(getResources(), 44);

		// The close button is a buttonSize square so that it mirrors the placeholder on the left
		// and keeps the title centred.
		closeButton.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
		closeButton.setScaleType(ScaleType.FIT_CENTER);
		
        // Chooses between two embedded images by screen density: the first is used above a density
        // of 2.0, the second at 2.0 or below.
        if (getResources().getDisplayMetrics().density > 2.0) {
            // Set the close image
            Base64Drawable d = new Base64Drawable(
                    "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAACIUlEQVR4Xu3bMUrEQBTG8W/xFBYeyM5CELQUBMHzaKWdhWKhlRcST6EgDxIIkkxm3rz3zUwmtmbX+f/ysiuzmwM6/zl03o8dYJ+AzgX2SyAwAKcAHoff3wL4aGxYzgDcD2u+BvA5t/7QBHwDOB4e9AvgEsBrIwgXAJ4BHA3r/QJwkgMgj20F4X+8rF0FICP0NlFsAWEuXk7cOYD31AmQ45eesMbLYWmtVwBeli7dmHeBFhBU8YISA1D7JKjjUwBqRciKTwWoDSE7XgNQC4JJvBagNIJZfA5AKQTT+FwANoJ5vAUAC8El3grAG8Et3hLAC8E13hrAGsE93gPACoES7wWQi0CL9wTQIlDjvQFSEejxDIBYhCLxLIA1BNmTmG5gyvGyjRXcyZGDLH5iN0Qs/tbSWZbnHndvx3jalhsTYGkSprj0nWc2QAiBHs98DZie5blLgT7644LYE7AUP66HPgVMgK5fBEOfLWz+bTDmg5XN/iMUEz9e/0UQPF8DUuKLIXgBaOKLIHgA5MTTEawBLOKpCJYAlvE0BCsAj3gKggWAZ7w7Qi4AI94VIQeAGe+GoAUoEe+CoAEoGW+OkApQQ7wpQgpATfFmCLEANcabIMQA1ByfjbAG0EJ8FkIIoPsvS0/vFyi2ba34SGpualVfl+/+hgm5ZeYJwA+Au0ZvmXkY1n+juWVGMX3tPWTtXaC9osQV7wCJYJs7fJ+AzZ3SxKA/JvogUJaRkH4AAAAASUVORK5CYII=");
            closeButton.setImageDrawable(d.toDrawable(this));
        } else {
            // Set the close image
            Base64Drawable d = new Base64Drawable(
                    "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAABCklEQVRYR9WXMRLCIBBFXzovoJew1NbC1gNbamGrpafwApYOjplhkgB/mVViSrL8/wK7C+lo/HSN/ZkdwAVYAAfg4bw6S+AIPIFdrz1cgSuwAe7A3hEimJ+BNXADtimAFXD6BHpBxOYjzakc8ITImodVSCVhcaKQH5JGrgokgQSIPLdUhrJQBGKaUwIIuhZBS+ybWQFQIczmFoASRJW5FSAFEcb7JmPuHeoWxMk+/NrwLnQ4s3nNCvQgMUQYqzL/W4CmWzCV7T9Lwlypfb0MFQMlZnR0KGVoEbbESq3YLGg8O7JnQY35VJ/I9ohZXkiaXsk8zaXtmN21vPmPiXDZ9Q1RGpGv40CtOcALTZmKIQ7ivAkAAAAASUVORK5CYII=");
            closeButton.setImageDrawable(d.toDrawable(this));
        }

		closeButton.setBackgroundColor(Color.TRANSPARENT);
		// Closing only finishes the activity; it sets no result, unlike the close-URL path in
		// onPageFinished.
		closeButton.setOnClickListener(new CloseClickListener());

		// And button placeholder
		View buttonPlaceholder = new View(this);
		LinearLayout.LayoutParams placeholderLayout = new LinearLayout.LayoutParams(buttonSize, buttonSize);
		placeholderLayout.gravity = Gravity.LEFT;
		buttonPlaceholder.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
		// An empty square of the same size as the close button, added first so the header reads
		// placeholder, title, close button.
		headerLayout.addView(buttonPlaceholder);
		
		// And the title view
		titleView = new TextView(this);
		titleView.setTextColor(Color.rgb(41, 41, 41));
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setMaxLines(1);
		titleView.setGravity(Gravity.CENTER);
        // The title takes the screen width minus the two header squares. For example, a 1080 px
        // wide screen at density 3 (buttonSize 132 px) gives 1080 - 264 = 816 px.
        int size = DimensionUtils.getScreenWidth(this);
        LinearLayoutCompat.LayoutParams titleViewLayout = new LinearLayoutCompat.LayoutParams(
                size - (2 * buttonSize),
                buttonSize
        );
		titleView.setLayoutParams(titleViewLayout);
		headerLayout.addView(titleView);

		// And the close button
		headerLayout.addView(closeButton);
		linearLayout.addView(headerLayout);

		View favLine = new View(this);
		ViewGroup.LayoutParams lineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The divider is 1 px tall, and the initial WebView height subtracts exactly that pixel.
		lineParam.height = 1;
		favLine.setLayoutParams(lineParam);
		favLine.setBackgroundColor(Color.GRAY);
		linearLayout.addView(favLine);
		
		// Create the progress bar
		ProgressBar progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progress.setBackgroundColor(Color.WHITE);
		progress.setIndeterminate(false);
		// The bar is 2 dp tall; together with the 44 dp header and the 44 dp bottom bar this makes
		// the 90 dp used for the WebView height.
		progress.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(this.getResources(), 2)));
		progress.setVisibility(View.VISIBLE);
		progress.setProgress(0);

		ShapeDrawable backgroundDrawable = new ShapeDrawable();
		backgroundDrawable.getPaint().setStyle(android.graphics.Paint.Style.FILL);
		backgroundDrawable.getPaint().setColor(ContextCompat.getColor(this, android.R.color.transparent));
		
		ShapeDrawable progressDrawable = new ShapeDrawable();
		progressDrawable.getPaint().setStyle(Paint.Style.FILL);
		progressDrawable.getPaint().setColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright));

		// Clips the blue fill horizontally from the left according to the drawable level.
		// ProgressBar maps progress onto a 0 to 10000 level, so progress 50 of the default maximum
		// 100 shows the left half.
		ClipDrawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		
		// The clip layer is drawn first and the transparent background on top of it. Because the
		// background is transparent, the blue fill stays visible.
		LayerDrawable ld = new LayerDrawable(new Drawable[] {clipDrawable, backgroundDrawable});
		
		progress.setProgressDrawable(ld);

		progressBar = progress;
		linearLayout.addView(progress);
		
		// Create the WebView
		webView = new WebView(this);
		webView.setBackgroundColor(Color.WHITE);
		// Must run after the WebView is created and before the clients below are set, so these two
		// clients replace whatever clients that configuration installs.
		configureWebView();  // WebView configuration from the base activity

		webView.setWebViewClient(new ProgressManagedWebViewClient());
		webView.setWebChromeClient(new ProgressManagedChromeClient());
		
        // The 90 dp removed here is header (44) plus progress bar (2) plus bottom bar (44).
        int height = DimensionUtils.dpToPx(getResources(), 90);
        // The extra 1 is the divider line. For example, with displayHeight 1920 and density 3 this
        // gives 1920 - 270 - 1 = 1649 px.
        final int webViewHeight = displayHeight - height - 1;
		webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webViewHeight));

        // Posted so that it runs after the view is attached, when the window's visible frame is
        // known and the status bar height can be measured.
        webView.post(new Runnable() {

            @Override
            public void run() {
                int tabHeight = DimensionUtils.dpToPx(getResources(), 90);
                Rect r = new Rect();

                //r will be populated with the window's visible display frame.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The top of the visible display frame equals the space taken by the status bar.
                final int statusBarHeight = r.top;
                // Recomputes the height without the status bar. For example, 1920 - 72 - 270 =
                // 1578 px. This height does not subtract the 1 px divider.
                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight - statusBarHeight - tabHeight));
            }
        });

		WebSettings webSettings = webView.getSettings();
        // Enables localStorage and sessionStorage for pages in this browser.
        webSettings.setDomStorageEnabled(true);
		linearLayout.addView(webView);
		
		// Create the button bar
		LinearLayout bottomLayout = new LinearLayout(this);
		// The bottom bar is fixed at 44 dp so that its height matches the 44 dp in the WebView
		// height calculation.
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(this.getResources(), 44));
		buttonLayoutParams.gravity = Gravity.BOTTOM;
		bottomLayout.setLayoutParams(buttonLayoutParams);
		bottomLayout.setBackgroundColor(Color.GRAY);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Calculate bottom button size
        int bottomButtonSize = DimensionUtils.dpToPx(this.getResources(), 44);

		// Create the back button
        backButton = new ImageButton(this);
		// Back, forward and reload all act on the inherited webView, so it must already exist
		// before any of them can be clicked.
		backButton.setOnClickListener(new BackButtonClick());

		// Create the layout params for the back buttons
		LinearLayout.LayoutParams buttonParms = new LinearLayout.LayoutParams(bottomButtonSize, bottomButtonSize);
		backButton.setLayoutParams(buttonParms);
		backButton.setScaleType(ScaleType.FIT_CENTER);
		
		backButton.setBackgroundColor(Color.TRANSPARENT);

		// Set the image
		Base64Drawable backImage = new Base64Drawable(
				"iVBORw0KGgoAAAANSUhEUgAAAEwAAABMCAYAAADHl1ErAAAC0ElEQVR4Xu2c603FMAyFnQ3uCIzACIzACGwAGwATMAIjwGpMYGQplSwrfSTXcV7O3xu1zSfnXPvUTQAfWQRC1myfDA5MBAEiPgHALYTwm4oPBxapIOINAL4A4AUAPkMIHw5sR1IQkeC8UmTFKQ4sxQoRn2NUPYjfHRgHgoiPERTpVWo4MKISdeodAN5O/vAdGCISJIK16dQRs3WBxTThGwCkTjkwoVMEiEDt6ZQDYzq1bb/S2mSNLYmIlHRS8nlFp9aNsKhTBIrSBY0xZ4QhIukU/fNRZGmOuYDFfIp0ipczDmynnKFooqjKSRNyYY4fYRfKmVwoc4q+sF00ocwHLGG7OLBM28WBKZYzmjD7Fv0M20UTypgalmm7rAus0HZZD1gsZ6juIz+919Few1g5Q1l676MtMEXbxQp0G2BRpyiiSlxPKzip+9gCq2i7WEG0AWZgu8wD7OAtstUiNe9TL8KMbRdNKLaZfiPbZUxgDW2XsYB1Xs5owrxPw2KaUPoWWXMhVtcqA9ah7dI9MMrQfxTeJFstVOs+ZRFGdx+saG4PbHuCQWyZfoAxcLRNNfsYtBapeZ3yLbn3FJ1ay1rQ9IExfbvSM6q1EKvr1AEm9G2mPK0uMKFvuf2kVlGTcx8bYAyc/LIi52F7mGsLjOnb9u1ODxBynsEeGIu2s68uchZiNbcdMAbOohFOC2h7YKLMqtVqORcwkYbUaOadE9gAZVYfW/KgzNL6IGHuCOOr68xG6jvCBDhqJ2/d3TMOsE7KrPGAMXA5H4auo2FHK23wMmbcCEvom4WNNAcwtk33jk/wLXmyVWvZSHNFWCJ/07aR5gUm0hCt9tD5gSnbSOsAU7KR1gImbKSSMmtNYHfYSGsDE/p25VwLB8ag0SEgZyenODCZAJ90VTqwA7eXupHk23oHdlZkim4kB3YGjOVvVC38+SmbV4hdmOPnuF6AxKf8A6TvZ1y4XTGqAAAAAElFTkSuQmCC");
		backButton.setImageDrawable(backImage.toDrawable(this));

		bottomLayout.addView(backButton);

		// Create the forward button
        forwardButton = new ImageButton(this);
		forwardButton.setOnClickListener(new ForwardButtonClick());
		LinearLayout.LayoutParams buttonParms2 = new LinearLayout.LayoutParams(bottomButtonSize, bottomButtonSize);
		// An 8 dp left margin separates the forward button from the back button.
		buttonParms2.setMargins(DimensionUtils.dpToPx(this.getResources(), 8), 0, 0, 0);
		forwardButton.setLayoutParams(buttonParms2);
		forwardButton.setScaleType(ScaleType.FIT_CENTER);
		forwardButton.setBackgroundColor(Color.TRANSPARENT);
		// Create the image
		Base64Drawable forwardImage = new Base64Drawable(
				"iVBORw0KGgoAAAANSUhEUgAAAEwAAABMCAYAAADHl1ErAAACeUlEQVR4Xu3c7VGEMBAG4E0FtqYlWIIV6HVwdmAJlmAJV4IlXAc4r2dOnBsJgd1kP8JfOGZ4hCX7kphobFUCqerocTAtgk3TdE9E55TSx7C6CJTAXojomYjeiOgppXSODrcWDE7Aek0pATHsVgOWkT5/7rb3iGpbwLIT6hoe01MkuD1g2elIRIco9Y0DLNc3oAHP9cYFNq9vj56HIdxg8/oGOLwgXG1SYBnpQERHT/VNGizXN7xNMfg1v7UAy0gYfgDOdJvVEizD4U7DG9VkfesBdm2zLNa3XmDzYQjuNjP1rTeYuTZLC9i8vqmOkbSBXeub1hhJI5jqGEkzmMo2ywKYqhjJEpiKGMkaWPcYySpYhsN3BQxDmrVZ1sGax0hewJrFSJ7A5sMQ9KciMZJHMNEYyTOYSIzkHYy9zYoCxhYjRQPbHSNFBdscI0UG29RmDbDfL6UYtxW/1g+w20/Li7ORBtgtGGZaPvzXKQywv2DFuSAD7AK2OiaKDlY93yMqGOrUphmTEcF2zcmNBLZqnFWawBYBDHk/27xbz2AiK1e8gomtjfIGJr46xQtYs/VP1sG+61TLqZ+WwbpMLrYIVt3OlMZWNfstgeHx675AwgpYMXapuUv2HKsdbHXssgeh5rdawVjbmRqQ0rHawDbHLqUL5dqvCWxX7MIFUjqPBjCW2KV0oVz7e4I1a2e4sHCeHmAisQsnytK5WoOJxS7ewMRjFy9gqFOm1kOW4KUeyeaxS+lCufZLgKlrZ7iwuN+SXWMXThTpt6SK2MUKmJrYRTuYqXaGE7O26KuNXThROGqY+thFE9hdpP9AV4JffCRLP464f4BV/tW/AOQUslzVWXEaAAAAAElFTkSuQmCC");
		forwardButton.setImageDrawable(forwardImage.toDrawable(this));

		bottomLayout.addView(forwardButton);
		
		// Add a 'space'
		View spacer = new Space(this);
		LinearLayout.LayoutParams spacerParms = new LinearLayout.LayoutParams(0, 0);
		// A zero-size Space with weight 1 takes all remaining width, pushing the reload button to
		// the right edge.
		spacerParms.weight = 1;
		spacer.setLayoutParams(spacerParms);
		bottomLayout.addView(spacer);
		
		// Reload button
        reloadButton = new ImageButton(this);
		reloadButton.setOnClickListener(new ReloadButtonClick());
		LinearLayout.LayoutParams reloadLayoutParams = new LinearLayout.LayoutParams(bottomButtonSize, bottomButtonSize);
		reloadLayoutParams.gravity = Gravity.RIGHT;
		reloadButton.setScaleType(ScaleType.FIT_CENTER);
		reloadButton.setBackgroundColor(Color.TRANSPARENT);
		reloadButton.setLayoutParams(reloadLayoutParams);
		Base64Drawable reloadImage = new Base64Drawable(
				"iVBORw0KGgoAAAANSUhEUgAAAFQAAABUCAYAAAAcaxDBAAAGb0lEQVR4Xu2diZEVNxCGpQy8EQAR4I3A3ghsIsAbgSECmwiACMAR2I7AEIFxBIYIjCNo6p+SBs286UPHvDlVtbULb85PfanV0vPubE0J+KZXK7wYEX3rnMPPQ+fcd+Ey+Pc3wiXfhc8+OOc+Oec+eO/j/xU+Sf1piwAlIoD7McD7XgGX+5aA+t4594f3HrCv2q4GlIggbYD4c5DGa7zoR4B1zr323uPv2dvsQIM0/hJgSio898tCcl/MbRZmA5qA/GluUpnXnxVsc6BBtSGRzzJf9NqHA+x9a1PQFCgRwUa+qXQyn+GxnXP4/Q9D+UGICODc8FPTYAZ+rblAem4ToEEqARJAc1t0HPDMCH2ynEe4N0IsRAs/FDo8dCCktToqqAYaYsjfMyUF0H5zzr3NBaj1VmU0AahvtXtIn1cBJSI4HEimtc3qEMYPUegY0cn31hcaH1cMlIhgd+B8LO2qIBuAxfM+8d7Djme1IqBEBKm0hENQ7efeewTXi7dgnl4Ge6s9D+zpXS7UbKAZMF+FQDq7l7U3rf2ciBDSQbu0gUY21CygRITe1eJLAIRxX4VUcvCDtELTECFIDZHHrbUTzUCNDqhZ+GF9gZrjMsI9s6MyAQ29+bfWkyU2pwZIq3ONZsw0AFCBhl78V7E32bamFYxW1zFChZMSc64WoAjapRHQ5mHGTjFAhX94JHl+EWjwhnBEXNsNzAyoSFw/4YCwQA2qjt66bT10bKXCNdchIvgLyfuzqi8B1YJ3jCRWHRqVQjUI00fv/aOp608CNXj1V97756UPvIXzQioS/oNrk16fA/qXMDzDcBKqvroRUOuOIiLJIU86qAugRIS8IoByTQ0dWr/YUtczqP6FlE4BlWznO+/93VIvuMR9lUjnwpYOgIb8IYJ4riEGy8qoLwGh9T2JCEy4qZZBUnoMFIkPLu40j2dbv9DS11PyGAOtHQOVeuIwtnPcgQZb2mtuD1QJlbJSWEtL1Bz3V1KXSKIj/+tSoNKURn/CHA+7hWsq/qVX+xSoFHse0hlNqL40JL1BbJ4CJUZSDq/ukYui9p2P6YAqwbwpsboFta19RgunCFQKlw7r3ac6gIg4Te7saATKjo6892oSurbnt3Q+EXG+phs1RaDcQaf9HPW2ZEchfBHof8yc0eHG7pq2KBUztxEoZxdOh3QpoVI2rrehJ1BNNMPniqe/82GcCpWfaqeEXkoo5pq4GoV7AJVFeAVrf4zCc7XDhNDpxQm0oBs0oLIIV1b0Fjzvqk9RTWQYep5OydiNqok8gRpJWr28AvSw0x4cZmU6pI9DuTzfOVK6DJukRPyNNpb/7L2/yVOKfR8tFT+kY3mJ+pmtT2REmFIepO9Q/8nV8VQvhtqLzCrzSp2/iSqPSXyuwOF0TF89vLTQrRO8dE6Jm5M/7ehXoFLxWGcaU6BSTdPhp0GUEVJf45QClezo4dVeiT97PilQrCrj0nhqsf5eHI8Q0Et1C30197i2SVL7w1aPKOP3QUnjGKiUG2Xryg8gnZKgDcrjpwpupQq8w0mpoaJ7MPCZAirFWgNbGqZU/2+5Z8fapF2Yh8ejXjhrbtECN62Mi6BsD9tbxJW84kKotQHKeR7DSpCLcJIDKpXm4JkgqXGt+S4zUoYi28n3lhZ+SbY07ei9AtXWuE4mjSSgUqA/0Jy91T8Z1riyC9/EQjBl4VMPdU9ADV5dXPgmSShmQ637MXXVuzkGf43HhnUGGBFJe5GIeQ3OKeVsIQQ2m0+eGGGqa1yn4lDNGE8J16aBGmGaSjs5CUVwj214rBv1bTarb4Rp3htAc0oA+9SwcdQmi8oM3jzG3NBA00aDpnLv4PkgsUieTLVNAc3YXgjvmqV9JqCRoLA532YS0Jl7nGbBBKcsoBNgEfwjxFj9aCkIA/IPnJalmgebicxa9taXRUATsICJcf9jaaeYJWPOgi0vAdNsM8fvVgV0SVDavYNqw6Hm7LoLx4PpjOI9AXYDNDiauG1wNEUa9/RzqDfUvGrEt0mgIeoADAyPH4ff2i6LHNymu0muGmiyhTviYW2vzxxpjMc2kcr0xmsHqm3GVQIR52BDQKi3KVjPucnagXKl6jnvmB47+17QRwAKGxm/YKW5RG4qbFK295GkNEL889r7861dQq3TMIgbIX34qotFvkcp9u6qgeIhw0hnvMU7AHbBt7bjbKmxLT3vC6GcHcEhb8NyAAAAAElFTkSuQmCC");
		reloadButton.setImageDrawable(reloadImage.toDrawable(this));
		
		bottomLayout.addView(reloadButton);

        linearLayout.addView(bottomLayout);
		
		setContentView(linearLayout);
		
		// Loads the start URL only on a fresh launch. When the activity is re-created from a
		// non-empty saved state, nothing is loaded here.
		if (savedInstanceState == null || savedInstanceState.isEmpty()) {
			loadUrl(webUrl);
		}
    }

    /**
     * Delegates to the inherited closeLoading.
     */
    public void closeDialog() {
        closeLoading();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (this.titleView != null) {
            // Same formula as in onCreate: the new screen width minus two header squares, so the
            // title stays centred after a rotation.
            int width = DimensionUtils.getScreenWidth(this) - (2 * this.buttonSize);
            ViewGroup.LayoutParams layoutParams = this.titleView.getLayoutParams();
            layoutParams.width = width;
            this.titleView.setLayoutParams(layoutParams);
        }
    }


    /**
	 * Close button click listener
	 */
	public class CloseClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			finish();
		}
	}
	
	
	/**
	 * Reload button click listener
	 */
	public class ReloadButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Clears the inherited error flag before every reload, so the reloaded page is treated
			// as a fresh attempt.
			hasError = false;
			webView.reload();
		}
	}


	/**
	 * Forward button click listener
	 */
	public class ForwardButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Does nothing when there is no forward history, leaving hasError untouched.
			if (webView.canGoForward()) {
				hasError = false;
				webView.goForward();
			}
		}
	}


	/**
	 * Back button click listener
	 */
	public class BackButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Does nothing when there is no back history, leaving hasError untouched.
			if (webView.canGoBack()) {
				hasError = false;
				webView.goBack();
			}
		}
	}

	/**
	 * WebViewClient implementation which handles progress display in this activity
	 */
	public class ProgressManagedWebViewClient extends DefaultWebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			// Hidden here and made visible again in onPageStarted, so the bar only shows while a
			// page is loading.
			progressBar.setVisibility(View.INVISIBLE);
			
			titleView.setText(webView.getTitle());
			
			// Control button states
			Float forwardAlpha = 0.5f;
			// Navigation buttons default to half opacity and become fully opaque only when the
			// WebView reports history in that direction. The alpha is refreshed only when a page
			// finishes.
			Float backAlpha = 0.5f;

			if (webView.canGoForward()) {
				forwardAlpha = 1.0f;
			}
			
			if (webView.canGoBack()) {
				backAlpha = 1.0f;
			}
			
			forwardButton.setAlpha(forwardAlpha);
			backButton.setAlpha(backAlpha);

			// Compares the finished URL exactly, so a close URL with a different query, fragment
			// or trailing slash does not match.
			if (closeUrls != null) {
				for (Object closeUrl : closeUrls) {
					if (((String)closeUrl).equals(url)) {
						setResult(Activity.RESULT_OK);
						// Flushes cookies to persistent storage before finishing, so the session
						// from this browser survives the activity closing.
						CookieManager.getInstance().flush();
						RakutenRewardBrowserActivity.this.finish();
					}
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Resets the bar to zero at each page start so that progress from the previous page is
			// not shown.
			progressBar.setProgress(0);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the STG environment rewrites URLs. In every other environment the base client
            // decides.
            if (RewardConfig.instance.environment == ServerEnvironment.STG) {
                String destinationURL = "stg.login.example";
                if (url.contains(destinationURL)) {
                    String url2 = url.replace(destinationURL, "login.example");
                    view.stopLoading();
                    view.loadUrl(url2);
                    return true;
                }
                else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else{
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		    // The base error handling runs only while the WebView's current URL is on the reward
		    // host. Errors on other sites only hide the progress bar.
		    if (isRewardHostUrl(RakutenRewardBrowserActivity.this, view)) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

			progressBar.setVisibility(View.INVISIBLE);
		}

        /**
         * HTTP error responses follow the same rule: base handling only on the reward host, and
         * the bar is hidden in every case.
         */
        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        @Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (isRewardHostUrl(RakutenRewardBrowserActivity.this, view)) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

			progressBar.setVisibility(View.INVISIBLE);
		}


		/**
		 * The request-based error callback follows the same reward-host rule as the legacy one
		 * above.
		 */
		@Override
		@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP) public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (isRewardHostUrl(RakutenRewardBrowserActivity.this, view)) {
                super.onReceivedError(view, request, error);
            }

			progressBar.setVisibility(View.INVISIBLE);
		}
	}

    /**
     * The activity parameter is not read. The result depends only on the WebView's current URL and
     * the configured "rewardhost" value.
     */
    public static boolean isRewardHostUrl(RakutenRewardBrowserActivity activity, WebView view) {
        String rewardHost = RewardConfig.instance.getValue("rewardhost");
        // A null current URL gives false. Otherwise this is a plain substring test, so any URL
        // that contains the host text anywhere also counts.
        return view.getUrl() != null && view.getUrl().contains(rewardHost);
    }

	/**
	 * WebChromeClient implementation which handles progress display of this activity's progress bar
	 */
	public class ProgressManagedChromeClient extends DefaultChromeClient {
		
		@Override
		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
			
			// Forwards the 0 to 100 load percentage directly to the bar, whose level then clips
			// the blue fill.
			progressBar.setProgress(progress);
		}
	}
}
