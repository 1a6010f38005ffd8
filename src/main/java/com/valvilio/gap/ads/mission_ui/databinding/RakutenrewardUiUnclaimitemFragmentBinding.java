package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_ui.R;
import com.valvilio.gap.ads.mission_ui.viewmodel.RewardSDKPortalViewModel;

/**
 * Holds the views of the unclaimed-items sheet (rakutenreward_ui_unclaimitem_fragment.xml): the sheet shows the
 * portal view model's unclaimed message while there are unclaimed items.
 */
public final class RakutenrewardUiUnclaimitemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rakutenrewardUnclaimsheet;

  @NonNull
  public final TextView rakutenrewardUnclaimMessage;

  @Nullable
  private RewardSDKPortalViewModel mPortalViewModel;

  private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      rootView.post(RakutenrewardUiUnclaimitemFragmentBinding.this::executeBindings);
    }
  };

  private RakutenrewardUiUnclaimitemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rakutenrewardUnclaimsheet, @NonNull TextView rakutenrewardUnclaimMessage) {
    this.rootView = rootView;
    this.rakutenrewardUnclaimsheet = rakutenrewardUnclaimsheet;
    this.rakutenrewardUnclaimMessage = rakutenrewardUnclaimMessage;
  }

  public void setPortalViewModel(@Nullable RewardSDKPortalViewModel portalViewModel) {
    if (mPortalViewModel != null) {
      mPortalViewModel.getUnclaimMessage().removeOnPropertyChangedCallback(onChange);
      mPortalViewModel.getUnclaimItemNumber().removeOnPropertyChangedCallback(onChange);
    }
    mPortalViewModel = portalViewModel;
    if (portalViewModel != null) {
      portalViewModel.getUnclaimMessage().addOnPropertyChangedCallback(onChange);
      portalViewModel.getUnclaimItemNumber().addOnPropertyChangedCallback(onChange);
    }
    executeBindings();
  }

  @Nullable
  public RewardSDKPortalViewModel getPortalViewModel() {
    return mPortalViewModel;
  }

  private void executeBindings() {
    RewardSDKPortalViewModel viewModel = mPortalViewModel;
    boolean hasUnclaimed = viewModel != null && viewModel.getUnclaimItemNumber().get() > 0;
    rakutenrewardUnclaimsheet.setVisibility(hasUnclaimed ? View.VISIBLE : View.GONE);
    rakutenrewardUnclaimMessage.setText(viewModel == null ? null : viewModel.getUnclaimMessage().get());
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiUnclaimitemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiUnclaimitemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rakutenreward_ui_unclaimitem_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiUnclaimitemFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rakutenreward_unclaimsheet;
      LinearLayout rakutenrewardUnclaimsheet = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimsheet == null) {
        break missingId;
      }

      id = R.id.rakutenreward_unclaim_message;
      TextView rakutenrewardUnclaimMessage = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimMessage == null) {
        break missingId;
      }

      return new RakutenrewardUiUnclaimitemFragmentBinding((LinearLayout) rootView, rakutenrewardUnclaimsheet,
          rakutenrewardUnclaimMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
