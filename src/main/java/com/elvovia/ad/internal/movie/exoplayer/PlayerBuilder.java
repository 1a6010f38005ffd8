/*
 * Creates ExoPlayer instances for one media item, each wired to the same texture view and media
 * source factory, and wraps each one in a PlayerHandle with the views, the optional timeout and
 * the controller. A fresh player is built on every call, so a state that released its player can
 * obtain a new one.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.content.Context;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.elvovia.ad.internal.ad.AdPlaybackSettings;
import com.elvovia.ad.internal.view.PlayerViews;

public final class PlayerBuilder {

    @NonNull public final Context context;
    @NonNull public final DefaultMediaSourceFactory mediaSourceFactory;
    @NonNull public final TextureView textureView;
    @NonNull public final PlayerViews views;
    @NonNull public final MediaItem mediaItem;
    @Nullable public final AdPlaybackSettings settings;
    public PlaybackController controller = null; // 親コントローラ。

    public PlayerBuilder(
        @NonNull final Context context,
        @NonNull final TextureView textureView,
        @NonNull final PlayerViews views,
        @NonNull final MediaItem mediaItem,
        @Nullable final AdPlaybackSettings settings
    ) {
        this.context = context;
        this.mediaSourceFactory = new DefaultMediaSourceFactory(
                new DefaultDataSource.Factory(context)
        );
        this.textureView = textureView;
        this.views = views;
        this.mediaItem = mediaItem;
        this.settings = settings;
    }

    @NonNull
    public PlayerHandle createPlayer() {
        // PlaybackController's constructor sets controller, so a PlaybackController must be
        // constructed with this builder before any call to createPlayer.
        if (controller == null) {
            throw new IllegalStateException("PlayerResourceBuilderImpl.registerCallback must be called.");
        }
        final ExoPlayer.Builder exoBuilder = new ExoPlayer.Builder(context);
        exoBuilder.setMediaSourceFactory(mediaSourceFactory);
        final ExoPlayer exoPlayer = exoBuilder.build();
        exoPlayer.setMediaItem(mediaItem);
        // The player starts paused and unprepared; callers seek, set the volume and call prepare
        // themselves.
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.setVideoTextureView(textureView);
        // No settings, or settings without timeoutMs, means no playback timeout.
        final Long timeoutMs = (settings != null) ? settings.timeoutMs : null;
        return new PlayerHandle(
            exoPlayer,
            views,
            timeoutMs,
            controller
        );
    }
}
