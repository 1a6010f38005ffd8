/*
 * Fills the builder's title field from an inflated dialog view and clears it on unbind; a second
 * unbind finds the target null and throws.
 */
package jp.co.valvilio.slide.common.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class PandaDialog$Builder_ViewBinding implements Unbinder {
  public PandaDialog$Builder target;

  public PandaDialog$Builder_ViewBinding(PandaDialog$Builder target, View source) {
    // The target is kept only so that unbind can null out the same field later.
    this.target = target;

    // Throws if the layout has no TextView with id title.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public final void unbind() {
    PandaDialog$Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes any repeated unbind fail fast.
    this.target = null;

    target.mTitleView = null;
  }
}
