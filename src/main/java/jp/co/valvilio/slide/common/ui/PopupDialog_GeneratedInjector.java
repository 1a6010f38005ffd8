/*
 * Entry point in the fragment component that PopupDialog's base class casts to when it injects the
 * dialog's fields on attach.
 */
package jp.co.valvilio.slide.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PopupDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PopupDialog_GeneratedInjector {
  void inject(PopupDialog popupDialog);
}
