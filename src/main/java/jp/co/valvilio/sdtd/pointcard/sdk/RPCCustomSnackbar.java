/*
 * Wraps the material transient bottom bar so callers can show any content view as a snackbar. The
 * content view callback's animation methods are empty, so the content itself gets no in or out
 * animation.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * A custom {@code Snackbar} that shows its own content view.
 */

@SuppressWarnings("WeakerAccess")
public class RPCCustomSnackbar extends BaseTransientBottomBar<RPCCustomSnackbar> {

  public static final int DEFAULT_FLAGS = 0;

  public RPCCustomSnackbar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
    super(parent, content, contentViewCallback);
  }

  public static class ContentViewCallback implements BaseTransientBottomBar.ContentViewCallback {

    /**
     * Kept from construction; no method shown reads it.
     */
    public View contentView;

    public ContentViewCallback(View view) {
      this.contentView = view;
    }

    @Override
    public final void animateContentIn(int delay, int duration) {
    }

    @Override
    public final void animateContentOut(int delay, int duration) {
    }
  }
}
