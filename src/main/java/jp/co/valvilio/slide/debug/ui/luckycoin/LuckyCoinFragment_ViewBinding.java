/*
 * Binds a LuckyCoinFragment's required history view to showHistory() through a debounced click
 * listener. unbind() clears the target, removes the listener and throws if called a second time.
 */
package jp.co.valvilio.slide.debug.ui.luckycoin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public final class LuckyCoinFragment_ViewBinding implements Unbinder {
  public LuckyCoinFragment target;

  public View historyButton;

  public LuckyCoinFragment_ViewBinding(final LuckyCoinFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.history, "method 'showHistory'");
    historyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.showHistory();
      }
    });
  }

  @Override
  public final void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its hold on the fragment, which it captured from the constructor
    // parameter.
    historyButton.setOnClickListener(null);
    historyButton = null;
  }
}
