package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Handles fetching a web based image via a URL using a specified {@link ImageLoader}.
 */
public abstract class NetworkImageView extends AppCompatImageView {
    /** The default size to use with the ImageLoader. */
    public static final int DEFAULT_SIZE = 0;

    /** The URL of the network image to load. */
    public String url;

    /** Local copy of the ImageLoader. */
    public ImageLoader imageLoader;

    /** Current ImageContainer. (either in-flight or finished) */
    public ImageLoader.ImageContainer imageContainer;

    /**
     * Becomes true once a bitmap, the error image or the empty image has been shown. A loading
     * image leaves it false, and setImageUrl resets it.
     */
    public boolean loaded = false;

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the URL of the image that should be loaded into this view and starts
     * loading it if needed.
     *
     * @param url The URL that should be loaded into this ImageView.
     * @param imageLoader ImageLoader that will be used to make the request.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.url = url;
        this.imageLoader = imageLoader;
        // Cleared before the load check, so a new URL reads as not loaded until a result arrives.
        this.loaded = false;
        // The URL has potentially changed. See if we need to load it.
        loadImageIfNeeded(false);
    }

    public void setOnLoadedListener(ImageLoadedListener listener) {
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws after every state change so the drawable reflects the new state.
        invalidate();
    }

    /**
     * Loads the image for the view if it isn't already loaded.
     *
     * @param isInLayoutPass True if this was invoked from a layout pass, false otherwise.
     */
    public final void loadImageIfNeeded(final boolean isInLayoutPass) {
        // Nothing happens until setImageUrl has supplied a loader.
        if (imageLoader == null) return;

        int width = getWidth();
        int height = getHeight();

        boolean isEmptyUrl = TextUtils.isEmpty(url);

        // If empty, just show the empty image.
        if (isEmptyUrl) {
            // An empty URL cancels any pending request.
            if (imageContainer != null) {
                imageContainer.cancelRequest();
                imageContainer = null;
            }
            // During a layout pass the empty image is not set, so loaded stays false until a call
            // from outside layout.
            if (!isInLayoutPass) {
                showEmptyImage();
                loaded = true;
            }
            return;
        }

        boolean isFullyWrapContent = getLayoutParams() != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT &&
                getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        // if the view's bounds aren't known yet, and this is not a wrap-content/wrap-content  view, hold off on loading the image.
        boolean isFullyLoaded = width == 0 && height == 0 && !isFullyWrapContent;
        // True means the size is still unknown and the view is not wrap_content in both
        // directions. Loading waits for onLayout to retry.
        if (isFullyLoaded) {
            return;
        }

        // if the request is from the same URL, return.
        if (imageContainer != null && imageContainer.getRequestUrl() != null
                && imageContainer.getRequestUrl().equals(url)) {
            // A request already exists for this URL, so no new one is made. A URL whose request
            // failed is not retried unless the URL changes.
            return;
        }
        // if there is a pre-existing request, cancel it.
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }

        // Width and height of 0 ask Volley not to downscale, so the scale type argument has no
        // effect.
        imageContainer = imageLoader.get(url, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                    // If this was an immediate response that was delivered inside of a layout pass
                    // do not set the image immediately as it will trigger a requestLayout inside of
                    // a layout. Instead, defer setting the image by posting back to the main thread
                    if (isImmediate && isInLayoutPass) {
                        // The reposted call passes isImmediate as false, so it falls through to
                        // the display code on a later frame.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                onResponse(response, false);
                            }
                        });
                        return;
                    }
                    // A null bitmap comes with the immediate callback when the image is not cached
                    // yet. The real bitmap follows in a later callback.
                    if (response.getBitmap() != null) {
                        showBitmap(response.getBitmap());
                        loaded = true;
                    } else {
                        showLoadingImage();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    showErrorImage();
                    loaded = true;
                }
            }, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Retries loads that were postponed because the view had no size yet.
        loadImageIfNeeded(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDetachedFromWindow() {
        // Dropping the container lets the next layout after reattaching start a fresh request.
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            setImageBitmap(null);
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * An interface for listening to NetworkImageView load completions.
     */
    public static interface ImageLoadedListener {
        void onImageLoaded();
    }

    /**
     * By default these just clear the image. Subclasses decide what to show.
     */
    public void showEmptyImage() {
        setImageBitmap(null);
    }

    public void showErrorImage() {
        setImageBitmap(null);
    }

    public void showLoadingImage() {
        setImageBitmap(null);
    }

    public void showBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }
}
