package jp.co.valvilio.slide.debug.ui;

/**
 * The fragment's component is cast to this type, so it must implement it.
 */
public interface HomeBottomSheetDialogFragment_GeneratedInjector {
  void inject(HomeBottomSheetDialogFragment homeBottomSheetDialogFragment);
}
