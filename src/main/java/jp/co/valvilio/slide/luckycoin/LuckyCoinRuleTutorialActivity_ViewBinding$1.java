/*
 * Click listener bound to the Cancel button; each click its debouncing base class lets through
 * calls the activity's back, which closes the screen.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinRuleTutorialActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final LuckyCoinRuleTutorialActivity activity;

  public LuckyCoinRuleTutorialActivity_ViewBinding$1(LuckyCoinRuleTutorialActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.back();
  }
}
