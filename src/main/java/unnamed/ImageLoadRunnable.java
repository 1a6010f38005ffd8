/*
 * Defers one of three static ImageViewUtils calls on a uri and an ImageView: kind 0 calls d, 1
 * calls f, and any other value calls c.
 */
package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class ImageLoadRunnable implements Runnable {

    public final int kind;

    public final Uri uri;

    public final ImageView imageView;

    /**
     * This two-argument form always uses kind 1, so run calls f. Its parameters come in (uri,
     * imageView) order, the reverse of the three-argument constructor.
     */
    public ImageLoadRunnable(Uri uri, ImageView imageView) {
        this.kind = 1;
        this.uri = uri;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageViewUtils.d(this.uri, this.imageView);
                return;
            case 1:
                ImageViewUtils.f(this.uri, this.imageView);
                return;
            default:
                ImageViewUtils.c(this.uri, this.imageView);
                return;
        }
    }

    public ImageLoadRunnable(ImageView imageView, Uri uri, int kind) {
        this.kind = kind;
        this.imageView = imageView;
        this.uri = uri;
    }
}
