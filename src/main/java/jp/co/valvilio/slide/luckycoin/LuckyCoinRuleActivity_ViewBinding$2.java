/*
 * Click listener on the play button that calls playItNow; the debouncing base class ignores repeat
 * taps until clicks are re-enabled.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinRuleActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public final LuckyCoinRuleActivity target;

  public LuckyCoinRuleActivity_ViewBinding$2(LuckyCoinRuleActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.playItNow();
  }
}
