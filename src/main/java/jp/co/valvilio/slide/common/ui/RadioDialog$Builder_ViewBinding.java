/*
 * Looks up the radio dialog's views in an inflated layout and assigns them to the builder's public
 * fields, then nulls those fields on unbind. Every lookup is required, so inflation with a layout
 * missing any listed id throws, even for views that are never stored. Unbind may be called only
 * once.
 */
package jp.co.valvilio.slide.common.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class RadioDialog$Builder_ViewBinding implements Unbinder {
  public RadioDialog.Builder target;

  public RadioDialog$Builder_ViewBinding(RadioDialog.Builder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    // The result is discarded, but the lookup still requires an ImageView with id banner in the
    // layout.
    Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ImageView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
    // The result is discarded, but the lookup still requires a TextView with id sub_message.
    Utils.findRequiredViewAsType(source, R.id.sub_message, "field 'mSubMessageView'", TextView.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", ViewGroup.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", FrameLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", FrameLayout.class);
    target.mRadioList = Utils.findRequiredViewAsType(source, R.id.radio_list, "field 'mRadioList'", RadioGroup.class);
    
  }

  @Override
  public final void unbind() {
    RadioDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target nulled, any later unbind call throws instead of clearing fields twice.
    this.target = null;

    // Only the six stored fields are cleared; the banner and sub_message lookups kept nothing.
    target.mTitleView = null;
    target.mMessageView = null;
    target.mButtonContainer = null;
    target.mHeaderContainer = null;
    target.mContentContainer = null;
    target.mRadioList = null;
    
  }
}
