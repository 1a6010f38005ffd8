/*
 * Binds the activity_vibrating layout: a CoordinatorLayout root with a FloatingActionButton and a
 * Toolbar. Both inflate overloads create the views and delegate to bind. bind looks both children
 * up by ID and stores them in final fields with the root, which is named rootView here and
 * returned by getRoot.
 */
package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

public final class ActivityVibratingBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    @androidx.annotation.NonNull()
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @androidx.annotation.NonNull()
    public final androidx.appcompat.widget.Toolbar toolbar;
    
    public ActivityVibratingBinding(@androidx.annotation.NonNull()
    androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @androidx.annotation.NonNull()
    com.google.android.material.floatingactionbutton.FloatingActionButton fab, @androidx.annotation.NonNull()
    androidx.appcompat.widget.Toolbar toolbar) {
        super();
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

  @androidx.annotation.NonNull
  public static ActivityVibratingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityVibratingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root and not the parent. Attaching is
    // done separately, and only works with a non-null parent.
    android.view.View root = inflater.inflate(R.layout.activity_vibrating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityVibratingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The root cast to CoordinatorLayout runs before both lookups. There are no null checks, so an
    // absent fab or toolbar ID leaves that field null, and a view of another class throws
    // ClassCastException.
    ActivityVibratingBinding binding = new ActivityVibratingBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, (com.google.android.material.floatingactionbutton.FloatingActionButton) rootView.findViewById(R.id.fab), (androidx.appcompat.widget.Toolbar) rootView.findViewById(R.id.toolbar));
    return binding;
  }
}
