/*
 * Binds the activity_fast_pass layout, which has a ConstraintLayout root and two Buttons, btnCheck
 * and btnSend. The inflate overloads create the views and delegate to bind, and bind looks each
 * button up by ID before building the binding. All three fields are final and set once in the
 * constructor.
 */
package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

public final class ActivityFastPassBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull()
    public final android.widget.Button btnCheck;
    @androidx.annotation.NonNull()
    public final android.widget.Button btnSend;
    
    public ActivityFastPassBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.Button btnCheck, @androidx.annotation.NonNull()
    android.widget.Button btnSend) {
        super();
        this.root = rootView;
        this.btnCheck = btnCheck;
        this.btnSend = btnSend;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

  @androidx.annotation.NonNull
  public static ActivityFastPassBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityFastPassBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root, which is then added to parent by
    // hand if asked. attachToParent true requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.activity_fast_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityFastPassBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // findViewById results are cast without null checks, so an absent ID leaves that button field
    // null, and a view of another class throws ClassCastException.
    ActivityFastPassBinding binding = new ActivityFastPassBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.Button) rootView.findViewById(R.id.btn_check), (android.widget.Button) rootView.findViewById(R.id.btn_send));
    return binding;
  }
}
