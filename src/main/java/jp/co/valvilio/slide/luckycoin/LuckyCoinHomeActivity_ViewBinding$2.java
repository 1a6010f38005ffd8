/*
 * Click listener on the history button that calls showHistory; ButterKnife's debouncing turns
 * rapid repeated taps into one call.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinHomeActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public final LuckyCoinHomeActivity target;

  public LuckyCoinHomeActivity_ViewBinding$2(LuckyCoinHomeActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.showHistory();
  }
}
