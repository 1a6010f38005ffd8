/*
 * Forwards each accepted click to checkFastPass on the FastPassActivity held in val$target; the
 * ButterKnife debouncing base class decides when doClick runs.
 */
package jp.co.valvilio.slide.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FastPassActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final FastPassActivity val$target;

  public FastPassActivity_ViewBinding$1(FastPassActivity target) {
    this.val$target = target;
  }

  @Override
  public final void doClick(View view) {
    this.val$target.checkFastPass();
  }
}
