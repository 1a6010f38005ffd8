/*
 * Click listener bound to the Play button; each click its debouncing base class lets through calls
 * the activity's startTutorial, which opens the tutorial.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinRuleTutorialActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public final LuckyCoinRuleTutorialActivity activity;

  public LuckyCoinRuleTutorialActivity_ViewBinding$2(LuckyCoinRuleTutorialActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.startTutorial();
  }
}
