package jp.co.valvilio.reward.rewardsdk.ui.ads.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import jp.co.valvilio.reward.rewardsdk.R;
import jp.co.valvilio.reward.rewardsdk.util.DimensionUtils;
import jp.co.valvilio.reward.rewardsdk.ui.ads.api.v2.RAdSize;
import jp.co.valvilio.reward.rewardsdk.ui.ads.api.v2.RakutenAdCommonView;

/**
 * this is ad component.
 * <h3>Usage</h3>
 * Define it in layout XML:
 *
 * <pre>
 * <code> &lt;jp.co.valvilio.reward.rewardsdk.ui.ads.layout.RakutenADBannerView
 *      android:id="@+id/rakutenAd"
 *      android:layout_width="fill_parent"
 *      android:layout_height="wrap_content"
 *      app:adSize="RECTANGLE"&gt;
 * &lt;/jp.co.valvilio.reward.rewardsdk.ui.ads.layout.RakutenADBannerView&gt;</code>
 * </pre>
 * <b>adSize</b>: define Ad size, the web view is only created once it is set, detail at {@link RAdSize} <br/>
 * <b>uiappcontext</b>: if the web view uses the application context <br/>
 */
public class RakutenADBannerView extends RakutenAdCommonView {
    /**
     * Null until set from the adSize attribute or setSize. While null, render() adds no web view.
     */
    public RAdSize size = null;

    /**
     * Instantiates a new Rakuten ad banner view.
     *
     * @param context the context
     * @param isUIAppContext if use application context
     */
    public RakutenADBannerView(final Context context, final boolean isUIAppContext) {
        super(context);
        // Must be set before render(), which picks the web view's context from it.
        useAppContext = isUIAppContext;
        render();
    }


    public RakutenADBannerView(final Context context) {
        super(context);
        render();
    }

    public RakutenADBannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before render() so the XML size and context choice apply to the
        // first layout.
        readAttributes(attrs);
        render();
    }

    public RakutenADBannerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        render();
    }

    @Override
    public final void render() {
        setBackgroundColor(Color.WHITE);
        // Clearing children first lets setSize call render() again and replace the web view
        // instead of adding a second one.
        removeAllViews();

        if (getSize() != null) {
            Context ctx = useAppContext ? getContext().getApplicationContext() : getContext();
            webView = new WebView(ctx);
            // For example, BANNER gives 320x50 dp, converted to pixels here.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(getResources(), getSize().getW()), DimensionUtils.dpToPx(getResources(), getSize().getH()));
            webView.setLayoutParams(layoutParams);
            setupWebView(getContext());
            webView.setBackgroundColor(Color.WHITE);
            addView(webView);
        }
    }

    /**
     * Gets the Ad size.
     *
     * @return the size
     */
    public RAdSize getSize() {
        return size;
    }

    /** read data from Attribute set. */
    public final void readAttributes(final AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RakutenAdCommonView);
        String heightStr = array.getString(R.styleable.RakutenAdCommonView_adSize);
        if (heightStr != null) {
            size = RAdSize.fromValue(heightStr);
            // apiSize is kept in step with size here and in setSize.
            apiSize = size.toAPI();
        }
        // uiappcontext defaults to false when the attribute is absent.
        useAppContext = array.getBoolean(R.styleable.RakutenAdCommonView_uiappcontext, false);
        array.recycle();
    }

    /**
     * Sets size, Sets the Ad size.
     *
     * @param s the Ad's size
     */
    public void setSize(final RAdSize s) {
        this.size = s;
        // s must not be null, since toAPI() is called on it.
        apiSize = s.toAPI();
        render();
    }
}
