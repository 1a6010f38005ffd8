/*
 * Binds the rules screen's Cancel and Play buttons to back and startTutorial through the two
 * debouncing listeners, and keeps both views so unbind can detach them again.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class LuckyCoinRuleTutorialActivity_ViewBinding implements Unbinder {
  public LuckyCoinRuleTutorialActivity target;

  public View cancelView;

  public View playView;

  public LuckyCoinRuleTutorialActivity_ViewBinding(LuckyCoinRuleTutorialActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description names the
    // bound method for that failure.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'back'");
    cancelView = view;
    view.setOnClickListener(new LuckyCoinRuleTutorialActivity_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'startTutorial'");
    playView = view;
    view.setOnClickListener(new LuckyCoinRuleTutorialActivity_ViewBinding$2(target));
  }

  @Override
  public final void unbind() {
    // A second unbind throws because target is already null; the first one detaches both listeners
    // and drops the view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
