/*
 * Extends the network image view, whose loader decides when to call the empty, error, loading and
 * bitmap hooks; this class fills those hooks with per-state background and placeholder resources
 * read from XML attributes. A loaded bitmap may fade in from transparent, and with the MATRIX
 * scale type it is scaled to fit or crop, clamped between minScale and maxScale and centered.
 * Every background change goes through setImageBackground, which saves the padding before the
 * first background is applied and restores it when the background is cleared.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.valvilio.slide.R;

/**
 * Volley NetworkImageView with extended features.
 */
public class ExtendedNetworkImageView extends NetworkImageView {

    // Padding-related instance fields
    public boolean paddingSaved = false;
    /**
     * Captured only once, from the padding in place just before the first non-zero background is
     * applied.
     */
    public int savedPaddingLeft;
    public int savedPaddingRight;
    public int savedPaddingTop;
    public int savedPaddingBottom;

    /**
     * Upper and lower bounds on the MATRIX scale; the defaults, Float.MAX_VALUE and 0, leave the
     * scale unbounded.
     */
    public float maxScale;
    public float minScale;
    /**
     * For each resource id, 0 means no resource: the background is cleared or the image set to
     * null.
     */
    public int errorBackgroundResId;
    public int errorImageResId;
    public int loadingBackgroundResId;
    public int loadingImageResId;
    public int successBackgroundResId;
    /**
     * Chooses the larger axis scale so the bitmap fills the view, instead of the smaller one so it
     * fits inside.
     */
    public boolean centerCrop;
    /**
     * Fade-in length in milliseconds, 250 by default; zero or negative shows the bitmap at once.
     */
    public int fadeDuration;

    public ExtendedNetworkImageView(Context context, AttributeSet attrs) {
        // A defStyle of 0 applies no default style attribute.
        this(context, attrs, 0);
    }

    public ExtendedNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The resource ids are stored through the setters and only take effect at the next show
        // call.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtendedNetworkImageView, 0, 0);
        fadeDuration = typedArray.getInt(R.styleable.ExtendedNetworkImageView_fadeDuration, 250);
        centerCrop = typedArray.getBoolean(R.styleable.ExtendedNetworkImageView_centerCrop, false);
        maxScale = typedArray.getFloat(R.styleable.ExtendedNetworkImageView_maxScale, Float.MAX_VALUE);
        minScale = typedArray.getFloat(R.styleable.ExtendedNetworkImageView_minScale, 0);
        setErrorImageResId(typedArray.getResourceId(R.styleable.ExtendedNetworkImageView_errorImage, 0));
        setErrorBackgroundResId(typedArray.getResourceId(R.styleable.ExtendedNetworkImageView_errorBackground, 0));
        setLoadingImageResId(typedArray.getResourceId(R.styleable.ExtendedNetworkImageView_loadingImage, 0));
        setLoadingBackgroundResId(typedArray.getResourceId(R.styleable.ExtendedNetworkImageView_loadingBackground, 0));
        setSuccessBackgroundResId(typedArray.getResourceId(R.styleable.ExtendedNetworkImageView_successBackground, 0));
        typedArray.recycle();
    }

    public String getUrl() {
        // Returns the URL last passed to setImageUrl, which may be null or empty.
        return url;
    }

    @Override
    public final void showEmptyImage() {
        // An empty URL is shown exactly like a failed load.
        showErrorImage();
    }

    @Override
    public final void showErrorImage() {
        if (errorBackgroundResId != 0) {
            setImageBackground(errorBackgroundResId);
        } else {
            // Clearing through the parent first, then through setImageBackground(0), also restores
            // any saved padding.
            super.setBackground(null);
            setImageBackground(0);
        }

        if (errorImageResId != 0) {
            setImageResource(errorImageResId);
        } else {
            // With no error image configured, the view is left blank.
            setImageBitmap(null);
        }
    }

    @Override
    public final void showLoadingImage() {
        if (loadingBackgroundResId != 0) {
            setImageBackground(loadingBackgroundResId);
        } else {
            super.setBackground(null);
            setImageBackground(0);
        }

        if (loadingImageResId != 0) {
            setImageResource(loadingImageResId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    public final void showBitmap(Bitmap bitmap) {
        // If the bitmap takes up only 1 pixel then display the error image
        if (bitmap.getWidth() == 1 && bitmap.getHeight() == 1) {
            // A 1x1 bitmap is treated as a failed load.
            showErrorImage();
            return;
        }

        if (successBackgroundResId != 0) {
            setImageBackground(successBackgroundResId);
        } else {
            super.setBackground(null);
            setImageBackground(0);
        }

        if (fadeDuration > 0) {
            // Cross-fades from a transparent layer to the bitmap layer over fadeDuration
            // milliseconds.
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(Color.TRANSPARENT),
                    new BitmapDrawable(getContext().getResources(), bitmap)
            });
            setImageDrawable(td);
            td.startTransition(fadeDuration);
        } else {
            setImageBitmap(bitmap);
        }

        // Other scale types leave positioning to ImageView's own scaling.
        if (getScaleType() == ImageView.ScaleType.MATRIX) {
            Matrix matrix = null;
            // Before layout the size is 0, so a null matrix is set, which ImageView treats as
            // identity.
            if (getWidth() != 0 && getHeight() != 0) {
                int bmWidth = bitmap.getWidth();
                int bmHeight = bitmap.getHeight();

                int availW = getWidth();
                int availH = getHeight();

                float scaleX = availW / (float) bmWidth;
                float scaleY = availH / (float) bmHeight;

                // Choose the scale to use.

                float scale = centerCrop ? Math.max(scaleX, scaleY) : Math.min(scaleX,
                        scaleY);
                scale = Math.max(scale, minScale);
                scale = Math.min(scale, maxScale);

                matrix = new Matrix();
                matrix.setScale(scale, scale);

                // Center the image
                float redundantXSpace = availW - scale * bmWidth;
                float redundantYSpace = availH - scale * bmHeight;

                // Fit at scale 2 leaves 100 spare pixels across, giving dx = (int)(50.5) = 50;
                // crop at scale 3 leaves -100 vertically, giving dy = (int)(-49.5) = -49, as the
                // cast truncates toward zero.
                int dx = (int) (redundantXSpace * .5f + .5f);
                int dy = (int) (redundantYSpace * .5f + .5f);

                matrix.postTranslate(dx, dy);
            }
            setImageMatrix(matrix);
        }
    }

    /**
     * Like the other setters, it changes only the stored id; nothing is redrawn until the next
     * show call.
     */
    public void setSuccessBackgroundResId(int successBackgroundResId) {
        this.successBackgroundResId = successBackgroundResId;
    }

    public void setErrorBackgroundResId(int errorBackgroundResId) {
        this.errorBackgroundResId = errorBackgroundResId;
    }

    public void setErrorImageResId(int errorImageResId) {
        this.errorImageResId = errorImageResId;
    }

    public void setLoadingBackgroundResId(int loadingBackgroundResId) {
        this.loadingBackgroundResId = loadingBackgroundResId;
    }

    public void setLoadingImageResId(int loadingImageResId) {
        this.loadingImageResId = loadingImageResId;
    }


    /**
     * Sets the background resource, saving the padding first so that it can be
     * restored when the background is cleared.
     * @param backgroundResID
     */
    public void setImageBackground(int backgroundResID) {
        if (backgroundResID != 0) {
            // Saving only once keeps the original padding even after a background drawable has
            // replaced it with its own padding.
            if (!this.paddingSaved) {
                this.savedPaddingLeft = this.getPaddingLeft();
                this.savedPaddingRight = this.getPaddingRight();
                this.savedPaddingTop = this.getPaddingTop();
                this.savedPaddingBottom = this.getPaddingBottom();
                this.paddingSaved = true;
            }
            this.setBackgroundResource(backgroundResID);
        } else {
            // paddingSaved stays true, so later calls keep restoring the first captured padding.
            super.setBackground(null);
            if (this.paddingSaved) {
                this.setPadding(this.savedPaddingLeft, this.savedPaddingTop,
                        this.savedPaddingRight, this.savedPaddingBottom);
            }
        }
    }
}
