/*
 * Binds the activity_screen_size layout. inflate builds the views and passes the root to bind.
 * bind looks up the height label and height value for the constructor, then sets ssWidthValue on
 * the built object. ssWidthValue is the only non-final field, since bind assigns it after
 * construction. None of the lookups is null-checked.
 */
package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

public final class ActivityScreenSizeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull()
    public final android.widget.TextView ssHeightLabel;
    @androidx.annotation.NonNull()
    public final android.widget.TextView ssHeightValue;
    /**
     * Filled by bind right after construction from ss_width_value; it stays null when that ID is
     * absent.
     */
    @androidx.annotation.NonNull()
    public android.widget.TextView ssWidthValue;
    
    public ActivityScreenSizeBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView ssHeightLabel, @androidx.annotation.NonNull()
    android.widget.TextView ssHeightValue) {
        super();
        this.root = rootView;
        this.ssHeightLabel = ssHeightLabel;
        this.ssHeightValue = ssHeightValue;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

  @androidx.annotation.NonNull
  public static ActivityScreenSizeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is left detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityScreenSizeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attachToParent true then needs a
    // non-null parent for addView.
    android.view.View root = inflater.inflate(R.layout.activity_screen_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityScreenSizeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Arguments are evaluated left to right, so the ConstraintLayout cast of the root comes before
    // both lookups. A missing label or value leaves its field null, and a view of another type
    // throws ClassCastException.
    ActivityScreenSizeBinding binding = new ActivityScreenSizeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.ss_height_label), (android.widget.TextView) rootView.findViewById(R.id.ss_height_value));
    // Uses findViewById, which also checks rootView itself, and casts the result to TextView.
    binding.ssWidthValue = (android.widget.TextView) rootView.findViewById(R.id.ss_width_value);
    return binding;
  }
}
