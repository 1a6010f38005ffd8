/*
 * Shows one banner image picked at random from three fixed URLs and reports the download result to
 * a weakly held listener. Every constructor calls initViews to add one fixed-size ImageView.
 * load() hides that image, picks a banner into currentBanner and starts a BitmapDownloadTask with
 * this view as its BitmapCallback. The task then calls downloadBitmapImage, which shows the bitmap
 * and reports an impression, or downloadBitmapImageFailed, which reports a load failure.
 */
package jp.co.valvilio.reward.rewardsdk.ui.ads.layout.deprecated;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.UUID;

import jp.co.valvilio.reward.rewardsdk.core.config.app.AppConfigBundle;
import jp.co.valvilio.reward.rewardsdk.data.api.ads.model.AdBannerItem;
import jp.co.valvilio.reward.rewardsdk.network.image.BitmapResult;
import jp.co.valvilio.reward.rewardsdk.network.callback.BitmapCallback;
import jp.co.valvilio.reward.rewardsdk.network.task.BitmapDownloadTask;
import jp.co.valvilio.reward.rewardsdk.util.DimensionUtils;
import jp.co.valvilio.reward.rewardsdk.ui.ads.AdType;
import jp.co.valvilio.reward.rewardsdk.ui.ads.listener.deprecated.RADViewListener;

public class DefaultBannerView extends RADView implements BitmapCallback {

    public ImageView bannerImage;
    public AdBannerItem currentBanner;

    /**
     * Both callbacks check the reference and its target for null before calling it, so a cleared
     * or unset listener just skips the report.
     */
    public WeakReference<RADViewListener> listener;


    /**
     * Makes the image visible again after load() hid it, then reports an impression of type
     * OTHERS.
     */
    @Override
    public void downloadBitmapImage(BitmapResult bitmapResult) {
        if (bannerImage != null) {
            bannerImage.setImageBitmap(bitmapResult.bitmap);
            bannerImage.setVisibility(VISIBLE);
        }


        if (listener != null && listener.get() != null) {
            listener.get().impressionLoad(AdType.OTHERS);
        }
    }

    /**
     * The image stays invisible because load() hid it, and the listener gets a fixed message and
     * code.
     */
    @Override
    public void downloadBitmapImageFailed(String message) {
        if (listener != null && listener.get() != null) {
            listener.get().adLoadFailed(AdType.OTHERS, "Cannot download default banner", 1001);
        }
    }

    public DefaultBannerView(Context context) {
        super(context);
        initViews(context);
    }

    public DefaultBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DefaultBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The ImageView is 320 by 50 dp, converted to pixels for the device density; FIT_CENTER keeps
     * the bitmap's aspect ratio inside that box.
     */
    public final void initViews(Context context) {

        // create linear layout params
        LinearLayout.LayoutParams layoutPar = new LinearLayout.LayoutParams(
                DimensionUtils.dpToPx(getResources(),320), //width in dp
                DimensionUtils.dpToPx(getResources(),50)); //height in dp

        bannerImage = new ImageView(context);
        bannerImage.setBackgroundColor(Color.TRANSPARENT);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bannerImage.setLayoutParams(layoutPar);
        addView(bannerImage);
    }

    public AdBannerItem getCurrent() {
        return currentBanner;
    }

    public void setListener(WeakReference<RADViewListener> listener) {
        this.listener = listener;

    }


    /**
     * Each call replaces currentBanner before the download finishes, so getCurrent returns the
     * latest pick even while its image is still loading.
     */
    public void load() {
        bannerImage.setVisibility(INVISIBLE);

        AppConfigBundle bundle = AppConfigBundle.INSTANCE;

        ArrayList<AdBannerItem> bannerList = new ArrayList<>();
        bannerList.add(new AdBannerItem("https://assets.example/sdk-ad/banner/bnr_6h_timesale.png"));
        bannerList.add(new AdBannerItem("https://assets.example/sdk-ad/banner/bnr_ichiba.png"));
        bannerList.add(new AdBannerItem("https://assets.example/sdk-ad/banner/bnr_ranking.png"));

        SecureRandom random = new SecureRandom();
        // nextInt(3) returns 0, 1 or 2, so each of the three entries is equally likely.
        currentBanner = bannerList.get(random.nextInt(bannerList.size()));

        // Each call passes a fresh random UUID string. THREAD_POOL_EXECUTOR lets this download run
        // in parallel with other AsyncTasks instead of queuing on the serial default executor.
        BitmapDownloadTask downloadTask = new BitmapDownloadTask(currentBanner.imageUrl, UUID.randomUUID().toString(), this);
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
