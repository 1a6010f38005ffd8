/*
 * Forwards each accepted click to onMockClick on the SdkActivity held in val$target; the
 * debouncing base class decides when doClick runs.
 */
package jp.co.valvilio.slide.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SdkActivity_ViewBinding$4 extends DebouncingOnClickListener {
  public final SdkActivity val$target;

  public SdkActivity_ViewBinding$4(SdkActivity target) {
    this.val$target = target;
  }

  @Override
  public final void doClick(View view) {
    this.val$target.onMockClick();
  }
}
