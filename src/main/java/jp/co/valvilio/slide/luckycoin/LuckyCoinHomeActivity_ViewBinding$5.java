/*
 * Click listener on the play button that calls goToVideo; the debouncing base class keeps a burst
 * of taps from starting several calls.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinHomeActivity_ViewBinding$5 extends DebouncingOnClickListener {
  public final LuckyCoinHomeActivity target;

  public LuckyCoinHomeActivity_ViewBinding$5(LuckyCoinHomeActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.goToVideo();
  }
}
