/*
 * Offers three choices after registration: skip straight to the trend demo screen, share an
 * invitation containing the user's promotion code, or redeem a promotion code typed into a dialog.
 * The hosting activity must implement RegistrationFinishedListener, which skip notifies. Sharing
 * and redeeming both go through PromotionCodeService requests whose listeners are set on the cast
 * BaseAsyncRequest before execute. Failures of both requests come to onError, which toasts a
 * generic message unless the error is a SlideException.
 */
package jp.co.valvilio.slide.onboarding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlidePromotionCodeMeResult;
import jp.co.valvilio.api.slide.model.SlidePromotionCodeUseResult;
import jp.co.valvilio.api.slide.model.SlidePromotionCodeUseStatus;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.promo.PromotionCodeService;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.util.SlideException;
import jp.co.valvilio.slide.debug.TrendDemoActivity;

/**
 * Fragment declaring options to user after registration
 */
@AndroidEntryPoint
public class RegistrationDoneFragment extends Hilt_RegistrationDoneFragment implements ErrorListener {

  @Inject public PromotionCodeService promotionCodeService;
  @Inject public LoginService loginService;
  /**
   * Set in onAttach from the host or by setListener, and cleared in onDetach, so it is null while
   * the fragment is detached.
   */
  public RegistrationFinishedListener listener;

  public interface RegistrationFinishedListener {
    void onRegistrationFinished();
  }

  @Override public void onAttach(Activity context) {
    super.onAttach(context);
    try {
      // A host that does not implement the interface fails here with a message naming it, instead
      // of at the first skip click.
      listener = (RegistrationFinishedListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
          + " must implement the RegistrationFinishedListener interface.");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_registration_finished, container, false);
    ButterKnife.bind(this, view);

    getActivity();

    return view;
  }

  @Override public void onDetach() {
    super.onDetach();
    this.listener = null;
  }

  @OnClick(R.id.skip_button) public void onSkipClicked() {
    // Opens the demo screen, then tells the host that registration is done.
    final Intent intent = new Intent(getActivity(), TrendDemoActivity.class);
    startActivity(intent);
    this.listener.onRegistrationFinished();
  }

  @OnClick(R.id.recommend_button) public void onRecommendClicked(View view) {
    // Both strings are read at click time, while the fragment is attached; recommend_invite_text
    // is used as a format pattern and receives the promotion code as its only argument.
    final String message = getResources().getString(R.string.recommend_invite_text);
    final String title = getResources().getString(R.string.recommend_invite_title);
    AsyncRequest<SlidePromotionCodeMeResult> request = promotionCodeService.getPromotionCode();

    BaseAsyncService.BaseAsyncRequest asyncRequest = (BaseAsyncService.BaseAsyncRequest) request;
    asyncRequest.responseListener = new ResponseListener<SlidePromotionCodeMeResult>() {
      @Override
      public void onResponse(SlidePromotionCodeMeResult response) {
        String promotionCode = response.getResults().getPromotionCode();
        String invitation = String.format(message, promotionCode);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, invitation);
        sendIntent.setType("text/plain");
        // The response may arrive after the fragment has left its activity; with no activity the
        // chooser is skipped and nothing is shown.
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }
        activity.startActivity(Intent.createChooser(sendIntent, title));
      }
    };
    asyncRequest.errorListener = this;
    asyncRequest.execute();
  }

  @OnClick(R.id.promo_button) public void onPromoClicked() {
    // The inflated layout's root must be an EditText or this cast fails; it becomes the dialog's
    // only content.
    final EditText promoInput = (EditText) View.inflate(getActivity(), R.layout.promo_code_entry, null);
    RDialog.Builder builder = new RDialog.Builder(getActivity());
    builder.mContentContainer.removeAllViews();
    builder.mContentContainer.addView(promoInput);
    builder.mTitleView.setText(builder.context.getString(R.string.enter_promo_code_title));
    builder.setButton(R.string.dialog_cancel, null);
    builder.setButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, int which) {
        // Empty input toasts the prompt text and sends no request.
        if (promoInput.getText().toString().isEmpty()) {
          Toast.makeText(getActivity(), R.string.enter_promo_code_title, Toast.LENGTH_SHORT).show();
          return;
        }
        AsyncRequest<SlidePromotionCodeUseResult> request = promotionCodeService.usePromotionCode(promoInput.getText().toString());
        BaseAsyncService.BaseAsyncRequest asyncRequest = (BaseAsyncService.BaseAsyncRequest) request;
        asyncRequest.responseListener = new ResponseListener<SlidePromotionCodeUseResult>() {
          @Override public void onResponse(SlidePromotionCodeUseResult response) {
            SlidePromotionCodeUseStatus status = response.getResults();
            if (getActivity() == null) {
              return;
            }
            Toast.makeText(getActivity(), status.getMessage(), Toast.LENGTH_SHORT).show();
            // The server message is toasted whether the code was accepted or not; only a true
            // status dismisses the dialog from this code.
            if (status.isStatus()) {
              dialog.dismiss();
            }
          }
        };
        // RegistrationDoneFragment.this is needed because a plain this would be the dialog click
        // listener.
        asyncRequest.errorListener = RegistrationDoneFragment.this;
        asyncRequest.execute();
      }
    });
    builder.dialog.show();
  }

  /**
   * This is required method for promotion code
   */
  @Override
  public void onError(Exception e) {
    // SlideException errors are dropped silently, and no toast is tried without an activity; every
    // other error shows generic_error.
    if (e instanceof SlideException || getActivity() == null) {
      return;
    }

    int toastText = R.string.generic_error;
    Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    getActivity();
  }

  /**
   * Replaces the listener taken in onAttach; onDetach still clears it.
   */
  public void setListener(RegistrationFinishedListener listener) {
    this.listener = listener;
  }
}
