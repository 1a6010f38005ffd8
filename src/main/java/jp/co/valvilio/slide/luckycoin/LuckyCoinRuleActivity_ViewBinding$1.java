/*
 * Click listener on the cancel button that calls back; its debouncing base class collapses rapid
 * repeat taps into a single call.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinRuleActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final LuckyCoinRuleActivity target;

  public LuckyCoinRuleActivity_ViewBinding$1(LuckyCoinRuleActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.back();
  }
}
