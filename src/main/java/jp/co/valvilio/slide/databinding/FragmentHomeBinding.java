/*
 * Binds the fragment_home layout, whose root is a ComposeView, to a ViewBinding that also holds
 * the ComposeView found under the id compose_view. Inflation always goes through bind, so a
 * missing id throws there and never leaves a null field.
 */
package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.valvilio.slide.R;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  public FragmentHomeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    // The cast fails with ClassCastException unless the layout root is a ComposeView.
    androidx.compose.ui.platform.ComposeView rootView = (androidx.compose.ui.platform.ComposeView) view;
    int id;
    id = R.id.compose_view;
    // View.findViewById also checks the view itself, so if the root carries this id, composeView
    // is the same object as rootView.
    androidx.compose.ui.platform.ComposeView composeView = rootView.findViewById(id);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FragmentHomeBinding(rootView, composeView);
  }
}
