/*
 * Connects a FastPassActivity's check and send buttons to its checkFastPass and updateFastPass
 * methods, keeping both buttons so unbind can later detach their listeners.
 */
package jp.co.valvilio.slide.debug;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class FastPassActivity_ViewBinding implements Unbinder {
  public FastPassActivity target;

  public View checkView;

  public View sendView;

  public FastPassActivity_ViewBinding(final FastPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_check is missing from source; the quoted text is used only in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'checkFastpass'");
    checkView = view;
    view.setOnClickListener(new FastPassActivity_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'updateFastpass'");
    sendView = view;
    view.setOnClickListener(new FastPassActivity_ViewBinding$2(target));
  }

  @Override
  public final void unbind() {
    FastPassActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    checkView.setOnClickListener(null);
    checkView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
