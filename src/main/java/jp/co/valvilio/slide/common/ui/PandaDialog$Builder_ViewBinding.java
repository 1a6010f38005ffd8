package jp.co.valvilio.slide.common.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class PandaDialog$Builder_ViewBinding implements Unbinder {
  public PandaDialog$Builder_ViewBinding(PandaDialog$Builder target, View source) {

    // This call fails if the layout has no TextView with id title, so the throw below is only
    // reached when the view is present.
    Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    // The builder has no field to receive the bound view.
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
