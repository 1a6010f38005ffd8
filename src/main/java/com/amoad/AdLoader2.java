/*
 * Base for ad loaders: holds the context, slot id, tag and a view coder, and leaves load and
 * destroy to subclasses.
 */
package com.amoad;

import android.content.Context;

abstract class AdLoader2 {

    final Context context;
    final String slotId;
    final String tag;
    /**
     * ViewCoder
     */
    AMoAdNativeViewCoder viewCoder = new AMoAdNativeViewCoder();

    /**
     * set ViewCoder
     */
    public final void setViewCoder(AMoAdNativeViewCoder viewCoder) {
        // A null argument is ignored, keeping the current coder.
        if (viewCoder == null) return;
        this.viewCoder = viewCoder;
    }

    /**
     * Loader Constructor
     */
    public AdLoader2(Context context, String slotId, String tag) {
        this.context = context;
        this.slotId = slotId;
        this.tag = tag;
    }


    public abstract void load();

    public abstract void destroy();
}
