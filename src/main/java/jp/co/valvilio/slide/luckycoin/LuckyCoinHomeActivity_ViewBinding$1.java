/*
 * Click listener on the get button that forwards to getCoin; its debouncing base class turns a
 * quick burst of taps into a single call.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinHomeActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final LuckyCoinHomeActivity target;

  public LuckyCoinHomeActivity_ViewBinding$1(LuckyCoinHomeActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.getCoin();
  }
}
