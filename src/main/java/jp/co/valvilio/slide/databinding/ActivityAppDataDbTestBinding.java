/*
 * Binds the activity_app_data_db_test layout to typed fields. Both inflate overloads create the
 * views and pass the layout's root to bind, which looks up a Button and a TextView by ID and
 * stores them with the ConstraintLayout root. Use inflate to create fresh views, or bind when a
 * view tree already exists.
 */
package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

public final class ActivityAppDataDbTestBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull()
    public final android.widget.Button button;
    @androidx.annotation.NonNull()
    public final android.widget.TextView textBox;
    
    public ActivityAppDataDbTestBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.Button button, @androidx.annotation.NonNull()
    android.widget.TextView textBox) {
        super();
        this.root = rootView;
        this.button = button;
        this.textBox = textBox;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

  @androidx.annotation.NonNull
  public static ActivityAppDataDbTestBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the root gets no parent from which to build
    // layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityAppDataDbTestBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and attaching
    // happens separately below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    android.view.View root = inflater.inflate(R.layout.activity_app_data_db_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityAppDataDbTestBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Uses plain findViewById with casts and no null check. A missing ID leaves that field null,
    // and a view of another class throws ClassCastException.
    ActivityAppDataDbTestBinding binding = new ActivityAppDataDbTestBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.Button) rootView.findViewById(R.id.button), (android.widget.TextView) rootView.findViewById(R.id.text_box));
    return binding;
  }
}
