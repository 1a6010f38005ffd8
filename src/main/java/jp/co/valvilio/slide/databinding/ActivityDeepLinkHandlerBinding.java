/*
 * Binds the activity_deep_link_handler layout. inflate builds the views and passes the root to
 * bind. bind looks up two ButtonProgressViews for the constructor, then fills loginButton on the
 * finished object. loginButton is the only field that is not final, because bind assigns it after
 * construction. Callers can use either inflate overload, or bind directly on an existing tree.
 */
package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

public final class ActivityDeepLinkHandlerBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull()
    public final jp.co.valvilio.slide.common.ui.view.ButtonProgressView deepLinkLogoImg;
    @androidx.annotation.NonNull()
    public final jp.co.valvilio.slide.common.ui.view.ButtonProgressView endButton;
    /**
     * Assigned by bind after the constructor runs; it holds whatever findViewById returns for
     * login_button and is typed only as View.
     */
    @androidx.annotation.NonNull()
    public android.view.View loginButton;
    
    public ActivityDeepLinkHandlerBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    jp.co.valvilio.slide.common.ui.view.ButtonProgressView deepLinkLogoImg, @androidx.annotation.NonNull()
    jp.co.valvilio.slide.common.ui.view.ButtonProgressView endButton) {
        super();
        this.root = rootView;
        this.deepLinkLogoImg = deepLinkLogoImg;
        this.endButton = endButton;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

  @androidx.annotation.NonNull
  public static ActivityDeepLinkHandlerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityDeepLinkHandlerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attachment is a separate
    // step, and it needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.activity_deep_link_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityDeepLinkHandlerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Arguments are evaluated left to right, so the root is cast to ConstraintLayout before either
    // lookup runs. A root of another type throws ClassCastException at once.
    ActivityDeepLinkHandlerBinding binding = new ActivityDeepLinkHandlerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (jp.co.valvilio.slide.common.ui.view.ButtonProgressView) rootView.findViewById(R.id.deep_link_logo_img), (jp.co.valvilio.slide.common.ui.view.ButtonProgressView) rootView.findViewById(R.id.end_button));
    // No null check here: when login_button is absent, the field holds null.
    binding.loginButton = (android.view.View) rootView.findViewById(R.id.login_button);
    return binding;
  }
}
