/*
 * Entry point in the fragment component. HomeBottomSheetDialogFragment's base class casts its
 * component to this type, and inject() fills the fragment's injected fields.
 */
package jp.co.valvilio.slide.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeBottomSheetDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeBottomSheetDialogFragment_GeneratedInjector {
  void inject(HomeBottomSheetDialogFragment homeBottomSheetDialogFragment);
}
