/*
 * Click listener on the back button that calls the activity's back method; the debouncing base
 * class collapses repeated quick taps into one call.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinHomeActivity_ViewBinding$6 extends DebouncingOnClickListener {
  public final LuckyCoinHomeActivity target;

  public LuckyCoinHomeActivity_ViewBinding$6(LuckyCoinHomeActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.back();
  }
}
