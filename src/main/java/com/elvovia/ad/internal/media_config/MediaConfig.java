/*
 * Plain holder for one named media configuration: an enabled flag, a loop flag, a buffer count and
 * a scale factor, all final and set once by the constructor.
 */
package com.elvovia.ad.internal.media_config;

import androidx.annotation.NonNull;

public final class MediaConfig {
    public final @NonNull String name;
    public final boolean enabled;
    public final boolean loop;
    public final int bufferCount;
    public final double scale;

    public MediaConfig(
            @NonNull final String name,
            final boolean enabled,
            final boolean loop,
            final int bufferCount,
            final double scale
    ) {
        this.name = name;
        this.enabled = enabled;
        this.loop = loop;
        this.bufferCount = bufferCount;
        this.scale = scale;
    }
}
