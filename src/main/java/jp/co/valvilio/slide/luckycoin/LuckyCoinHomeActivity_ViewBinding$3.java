/*
 * Click listener on the help button that calls showHelp; the debouncing base class ignores repeat
 * taps that arrive before clicks are re-enabled.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinHomeActivity_ViewBinding$3 extends DebouncingOnClickListener {
  public final LuckyCoinHomeActivity target;

  public LuckyCoinHomeActivity_ViewBinding$3(LuckyCoinHomeActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.showHelp();
  }
}
