/*
 * Shows the user's point-card barcode and keeps it current. fetchBarcode asks the shared barcode
 * service for a number, BarcodeListener or CompatibilityListener handles the reply, and
 * updateViews picks which of four views (progress, missing, blacklisted, card) is visible from the
 * latest request's delivery state and the service's cached data. After each good result,
 * scheduleBarcodeRenewal posts the next fetch on the handler for the service's renewal time. Every
 * request in flight is kept in requests so onStop can cancel it, and onStop also releases the
 * handler and connectivity monitor that onStart recreates. Errors surface as dialogs handed to the
 * host activity through OnBarcodeFragmentListener.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import jp.co.valvilio.pointpartner.barcode.BarcodeManager;
import jp.co.valvilio.pointpartner.barcode.BarcodeService;
import jp.co.valvilio.pointpartner.barcode.CompatibilityService;
import jp.co.valvilio.sdtd.pointcard.sdk.network.RPCConnectivityFactory;
import jp.co.valvilio.sdtd.pointcard.sdk.network.RPCConnectivityManager;

public class RPCBarcodeFragment extends Fragment implements
    View.OnClickListener, RPCConnectivityManager.ConnectivityChangeListener,
    RPCSDKPointCardLayout.OnRefreshClickedListener {

  /**
   * Implemented by the host activity, which onAttach requires; showBarcodeDialog receives every
   * dialog this fragment builds, and the brightness calls come from taps on the root view and from
   * a pending refresh.
   */
  public interface OnBarcodeFragmentListener {

    void showBarcodeDialog(DialogFragment dialog);

    void toggleMaxBrightness();

    void enableMaxBrightness();
  }

  /**
   * Generic dialog built entirely from its argument bundle; arguments must be set before it is
   * shown, because onCreateDialog reads them with no null check.
   */
  public static class BarcodeDialogFragment extends DialogFragment {

    public String buttonUrl;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      Bundle args = getArguments();
      // Title and message are each optional; showErrorDialog stores a null title under the key, so
      // setTitle is still reached, with null.
      if (args.containsKey("title")) {
        builder.setTitle(args.getString("title"));
      }
      if (args.containsKey("message")) {
        builder.setMessage(args.getString("message"));
      }
      // The link button appears only when both text and URL are present; the URL is kept in a
      // field so the click listener can read it later.
      if (args.containsKey("button_text") && args.containsKey("button_url")) {
        buttonUrl = args.getString("button_url");
        builder.setNegativeButton(args.getString("button_text"),
            new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Opens the URL in the SDK's web view activity, then closes this dialog.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.setData(Uri.parse(buttonUrl));
                startActivity(intent);
                dismiss();
              }
            });
      }
      // The close button has no listener; AlertDialog dismisses itself on a button click.
      builder.setPositiveButton(R.string.rpcsdk_close, null);

      return builder.create();
    }
  }

  /**
   * Tells the user points cannot be used; when the "check" argument is true it swaps in a layout
   * with a don't-show-again checkbox and listens to it.
   */
  public static class PointsNotUsableDialogFragment extends DialogFragment implements
      View.OnClickListener, DialogInterface.OnShowListener {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      Bundle args = getArguments();
      builder.setTitle(R.string.rpcsdk_dialog_points_not_usable_title);
      if (args.getBoolean("check")) {
        builder.setView(R.layout.rpcsdk_dialog_points_not_usable);
      } else {
        builder.setMessage(R.string.rpcsdk_dialog_points_not_usable_message);
      }
      builder.setNegativeButton(R.string.rpcsdk_option_contact_us,
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              Intent intent = new Intent(getContext(), WebViewActivity.class);
              intent.setData(Uri.parse("https://pointcard.example/link/help/ask3/?scid=wi_rpc_app_help_ppb_b"));
              startActivity(intent);
              dismiss();
            }
          });
      builder.setPositiveButton(R.string.rpcsdk_close, null);

      Dialog dialog = builder.create();
      // The checkbox exists only after the dialog's view is built, so its listener is wired in
      // onShow rather than here.
      if (args.getBoolean("check")) {
        dialog.setOnShowListener(this);
      }

      return dialog;
    }

    @Override
    public final void onClick(View v) {
      // Stores the inverse of the checkbox: checked means the dialog should not be shown again.
      if (v.getId() == R.id.rpcsdk_checkbox_points_not_usable_dont_show) {
        boolean dontShow = ((CheckBox) v).isChecked();
        RPCPreferenceUtils.setShowCanNotUsePointsDialog(getContext(), !dontShow);
      }
    }

    @Override
    public final void onShow(DialogInterface dialog) {
      View checkbox = ((Dialog) dialog).findViewById(
          R.id.rpcsdk_checkbox_points_not_usable_dont_show);
      checkbox.setOnClickListener(this);
    }
  }

  /**
   * Receives barcode fetch results through a weak reference, so a pending request does not keep
   * the fragment alive; once it is collected, each callback does nothing.
   */
  public static class BarcodeListener implements BarcodeService.BarcodeCallback {

    public final WeakReference<RPCBarcodeFragment> fragmentRef;

    public BarcodeListener(RPCBarcodeFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onSuccess() {
      RPCBarcodeFragment fragment = fragmentRef.get();
      if (fragment != null) {
        // Each callback first drops the finished request from the tracked set, so onStop has
        // nothing left to cancel for it.
        fragment.requests.remove(fragment.barcodeRequest);

        // Queues the next fetch at the service's renewal time, then shows the new barcode.
        fragment.scheduleBarcodeRenewal();
        fragment.updateViews();

        // If points are not usable, show dialog
        if (!BarcodeManager.instance.getBarcodeService().getPointsUsable()) {
          Context context = fragment.getContext();
          SharedPreferences sharedPreferences = context.getSharedPreferences(
              context.getPackageName(), Context.MODE_PRIVATE);
          String preferenceName =
              RPCPreferenceUtils.getHashedUsername(context) + ".can_use_points_dismissed";
          // The per-user flag defaults to true, so the dialog keeps showing until that key is
          // stored as false.
          boolean showDialog = sharedPreferences.getBoolean(preferenceName, true);

          if (showDialog) {
            fragment.showPointsNotUsableDialog(true);
          }
        }

        // A pending refresh is finished here by forcing full brightness once, then the flag is
        // cleared.
        if (fragment.pendingRefresh) {
          fragment.listener.enableMaxBrightness();
          fragment.pendingRefresh = false;
        }
      }
    }

    @Override
    public final void onResultError(String errorType) {
      RPCBarcodeFragment fragment = fragmentRef.get();

      if (fragment != null) {
        fragment.requests.remove(fragment.barcodeRequest);

        // Both named error types clear the service cache before reporting; any other type is shown
        // as a network error.
        if ("CLIENT_CLOCK".equals(errorType)) {
          BarcodeManager.instance.getBarcodeService().clearCache();
          fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_clock_error);
        } else if ("PERSONA_NON_GRATA".equals(errorType)) {
          BarcodeManager.instance.getBarcodeService().clearCache();
          // Built here rather than through showMessageDialog because it needs the details button,
          // so it repeats the resumed check itself.
          if (fragment.isResumed()) {
            String message = fragment.getString(R.string.rpcsdk_barcode_dialog_persona_non_grata);
            String button = fragment.getString(R.string.rpcsdk_go_to_details);
            String url = "https://pointcard.example/link/help/ask3/?scid=wi_rpc_app_help_ppb_b";
            DialogFragment dialog = new BarcodeDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putString("button_text", button);
            args.putString("button_url", url);
            dialog.setArguments(args);
            fragment.listener.showBarcodeDialog(dialog);
          }
        } else {
          fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
        }

        fragment.updateViews();
      }
    }

    @Override
    public final void onError(VolleyError error) {
      RPCBarcodeFragment fragment = fragmentRef.get();
      if (fragment != null) {
        fragment.requests.remove(fragment.barcodeRequest);
        // updateViews shows the progress view until hasHadResponseDelivered is true, so the failed
        // request is marked delivered here to let it move on to the cached-state views.
        fragment.barcodeRequest.markDelivered();

        // No HTTP response at all is reported as a network error.
        if (error.networkResponse == null) {
          fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
        } else {
          int statusCode = error.networkResponse.statusCode;
          // A 401 shows no dialog; the fetch is queued on the manager's retry list under the
          // fetchBarcode key, and it is skipped if the fragment is no longer added when it runs.
          if (statusCode == 401) {
            RPCManager.INSTANCE.addRetryFunc(() -> {
              // A fragment that has gone by the time the new token comes does not fetch.
              if (fragment.isAdded()) {
                fragment.fetchBarcode();
              }
            }, "fetchBarcode");
          } else if (statusCode == 404) {
            fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_system_error);
          } else if (statusCode == 503) {
            String title = fragment.getString(R.string.rpcsdk_barcode_dialog_maintenance_title);
            String message = fragment.getString(R.string.rpcsdk_barcode_dialog_maintenance_message);
            fragment.showMessageDialog(title, message);
          } else {
            fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
          }
        }
        fragment.updateViews();
      }
    }
  }

  /**
   * Handles the device compatibility check started by the refresh icon or a connectivity change;
   * its request is also stored in barcodeRequest, so updateViews shows progress while it runs.
   */
  public static class CompatibilityListener implements CompatibilityService.CompatibilityCallback {

    public final WeakReference<RPCBarcodeFragment> fragmentRef;

    public CompatibilityListener(RPCBarcodeFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onSuccess(int status, String message) {
      RPCBarcodeFragment fragment = fragmentRef.get();
      if (fragment != null) {
        fragment.requests.remove(fragment.barcodeRequest);
        // Status 0 schedules renewal; status 2 shows a warning, using the server's message when it
        // is not empty, and still schedules renewal; any other status schedules nothing.
        switch (status) {
          case 0:
            fragment.scheduleBarcodeRenewal();
            break;
          case 2:
            String title = fragment.getString(R.string.rpcsdk_barcode_dialog_device_gray_title);
            String defaultMessage = fragment.getString(R.string.rpcsdk_barcode_dialog_device_gray_message);
            String graylistMessage = !TextUtils.isEmpty(message) ? message : defaultMessage;
            fragment.showMessageDialog(title, graylistMessage);
            fragment.scheduleBarcodeRenewal();
            break;
          default:
            // Any other status: clear the cached barcode
            BarcodeManager.instance.getBarcodeService().clearCache();
            break;
        }
        fragment.updateViews();
      }
    }

    @Override
    public final void onError() {
      RPCBarcodeFragment fragment = fragmentRef.get();
      if (fragment != null) {
        fragment.requests.remove(fragment.barcodeRequest);
        // Marked delivered for the same reason as a barcode error, so updateViews leaves the
        // progress view.
        fragment.barcodeRequest.markDelivered();
        BarcodeManager.instance.getBarcodeService().clearCache();
        // getString fails on a detached fragment, so the dialog and view refresh are skipped once
        // detached.
        if (fragment.isAdded()) {
          fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
          fragment.updateViews();
        }
      }
    }
  }

  public static final int DEFAULT_INDEX  = 0;
  /**
   * Every request this fragment has started and not yet seen finish; onStop cancels and clears
   * them all.
   */
  public final HashSet<Request> requests = new HashSet<>();

  public OnBarcodeFragmentListener listener;
  public View                      progressView;
  public View                      missingView;
  public View                      blacklistedView;
  public RPCSDKPointCardLayout     cardLayout;
  public RPCConnectivityManager    connectivityManager;
  /**
   * The latest barcode or compatibility request; each new request overwrites it, and updateViews
   * reads its delivery state.
   */
  public Request                   barcodeRequest;
  /**
   * Created at construction and again in onStart; onStop sets it to null, which makes renewal
   * scheduling and connectivity callbacks no-ops until the next start.
   */
  public Handler                   handler              = new Handler();
  public boolean                   pendingRefresh;

  /**
   * Drops the dialog unless the fragment is resumed, so dialogs raised while stopped or in the
   * background are lost rather than queued.
   */
  public final void showMessageDialog(String title, String message) {
    if (!isResumed()) {
      return;
    }

    DialogFragment dialog = new BarcodeDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("message", message);
    dialog.setArguments(args);
    listener.showBarcodeDialog(dialog);
  }

  /**
   * Shows a dialog with no title and the given string resource as its message.
   */
  public final void showErrorDialog(int resourceId) {
    showMessageDialog(null, getString(resourceId));
  }

  /**
   * hasCheckBox selects the layout with the don't-show-again checkbox.
   */
  public final void showPointsNotUsableDialog(boolean hasCheckBox) {
    if (!isResumed()) {
      return;
    }

    DialogFragment dialog = new PointsNotUsableDialogFragment();
    Bundle args = new Bundle();
    args.putBoolean("check", hasCheckBox);
    dialog.setArguments(args);
    listener.showBarcodeDialog(dialog);
  }

  public final void scheduleBarcodeRenewal() {
    if (handler == null) {
      return;
    }

    // Clears every pending callback on this handler, including an earlier renewal or a queued
    // connectivity update, so at most one renewal is pending after this call.
    handler.removeCallbacksAndMessages(null);
    // The delay is the renewal time minus now: a renewal 30000 ms ahead fires in 30 s, while one
    // already past gives a negative delay and the fetch runs on the next loop pass.
    long delay = BarcodeManager.instance.getBarcodeService().getRenewalTime()
        - System.currentTimeMillis();
    handler.postDelayed(new Runnable() {

      @Override
      public void run() {
        // When fetchBarcode starts a request, updateViews then shows progress; when it defers for
        // a token refresh, the earlier state stays visible.
        fetchBarcode();
        updateViews();
      }
    }, delay);
  }

  private void setBlackListMessage(){
    final CompatibilityService compatibilityService =
        BarcodeManager.instance.getCompatibilityService();
    String blackListMessage = compatibilityService.getMessage();
    final TextView textView = (TextView) blacklistedView.findViewById(R.id.blacklist_txt);
    String separator = System.getProperty("line.separator");

    // An empty or null message uses the built-in text; a message containing the platform line
    // separator is shown as plain text; anything else is parsed as HTML.
    if (TextUtils.isEmpty(blackListMessage)) {
      textView.setText(R.string.rpcsdk_barcode_device_black_message);
    } else if (blackListMessage.contains(separator)){
      textView.setText(blackListMessage);
    } else {
      textView.setText(Html.fromHtml(blackListMessage));
    }
  }

  /**
   * While the token is refreshing, the fetch is not sent but deferred to the manager's retry list
   * under the fetchBarcode key.
   */
  public final void fetchBarcode() {
    if (RPCManager.INSTANCE.isRefreshingToken()) {
      RPCManager.INSTANCE.addRetryFunc(this::fetchBarcode, "fetchBarcode");
    } else {
      // The new request is tracked so onStop can cancel it if the fragment stops first.
      barcodeRequest = BarcodeManager.instance.getBarcodeService().fetchBarcodeNumber(new BarcodeListener(this));
      requests.add(barcodeRequest);
    }
  }

  public final void updateViews() {
    // A request still awaiting delivery shows only the progress view, whatever is cached.
    if (barcodeRequest != null && !barcodeRequest.hasHadResponseDelivered()) {
      progressView.setVisibility(View.VISIBLE);
      missingView.setVisibility(View.GONE);
      blacklistedView.setVisibility(View.GONE);
      cardLayout.setVisibility(View.GONE);
    } else {
      BarcodeService barcodeService = BarcodeManager.instance.getBarcodeService();
      String barcode = barcodeService.getBarcodeNumber();
      // With no cached barcode, compatibility status 1 selects the blacklisted view with its
      // message, and any other status the missing view with its refresh icon.
      if (barcode == null) {
        progressView.setVisibility(View.GONE);
        missingView.setVisibility(View.GONE);
        cardLayout.setVisibility(View.GONE);

        int statusCode = BarcodeManager.instance.getCompatibilityService().getStatus();
        switch (statusCode) {
          case 1:
            setBlackListMessage();
            blacklistedView.setVisibility(View.VISIBLE);
            break;
          default:
            missingView.setVisibility(View.VISIBLE);
            blacklistedView.setVisibility(View.GONE);
        }

      } else {
        progressView.setVisibility(View.GONE);
        missingView.setVisibility(View.GONE);
        blacklistedView.setVisibility(View.GONE);
        cardLayout.setVisibility(View.VISIBLE);
        // A cached barcode shows the card with its number and whether points are usable.
        cardLayout.setBarcodeNumber(barcode);
        boolean pointsUsable = barcodeService.getPointsUsable();
        cardLayout.setPointsUsable(pointsUsable);
      }
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    return inflater.inflate(R.layout.rpcsdk_fragment_barcode, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A tap anywhere on the root view toggles max brightness through the host.
    view.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        listener.toggleMaxBrightness();
      }
    });

    // updateViews later changes the visibility of every view found here.
    cardLayout = (RPCSDKPointCardLayout) view.findViewById(R.id.barcode_card);
    cardLayout.setOnRefreshListener(this);

    progressView = view.findViewById(R.id.barcode_progress);

    missingView = view.findViewById(R.id.barcode_missing);
    View refreshButton = missingView.findViewById(R.id.barcode_missing_refresh_icon);
    refreshButton.setOnClickListener(this);

    blacklistedView = view.findViewById(R.id.barcode_blacklisted);

  }

  @Override
  public final void onClick(View v) {
    // The refresh icon re-runs the compatibility check, not a barcode fetch; storing it in
    // barcodeRequest makes the immediate updateViews show progress, and the tap is reported to the
    // tracker.
    if (v.getId() == R.id.barcode_missing_refresh_icon) {
      barcodeRequest = BarcodeManager.instance.getCompatibilityService().fetchCompatibility(new CompatibilityListener(this));
      requests.add(barcodeRequest);
      updateViews();
      RPCManager.INSTANCE.getTracker(getContext()).trackRefreshBarcode();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    // The host context must implement OnBarcodeFragmentListener; any other host fails at attach
    // with an IllegalArgumentException naming its class.
    if (context instanceof OnBarcodeFragmentListener) {
      listener = (OnBarcodeFragmentListener) context;
    } else {
      throw new IllegalArgumentException(
          context.getClass().getName() + " does not implement "
              + OnBarcodeFragmentListener.class.getName());
    }
  }

  @Override
  public final void onStart() {
    super.onStart();

    // Recreates what onStop released; the field initializer covers the first start.
    if (handler == null) {
      handler = new Handler();
    }

    // The null check keeps monitoring to one registration per start.
    if (connectivityManager == null) {
      connectivityManager = RPCConnectivityFactory.createManager();
      connectivityManager.startMonitoring(getContext(), this);
    }

    // Show previous barcode while refreshing
    String barcode = BarcodeManager.instance.getBarcodeService().getBarcodeNumber();
    // With nothing cached, no view changes here; the layout stays as inflated until a callback
    // calls updateViews.
    if (barcode != null) {
      updateViews();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();

    // Monitoring, scheduled work and requests are all released while stopped; onStart restores the
    // monitor and handler.
    if (connectivityManager != null) {
      connectivityManager.stopMonitoring(getContext());
      connectivityManager = null;
    }

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }

    // Cancels each tracked request before the set is cleared.
    for (Request currentRequest : requests) {
      currentRequest.cancel();
    }
    requests.clear();
  }

  @Override
  public final void onConnectivityChanged(boolean connected) {
    // After onStop the handler is null and the change is ignored.
    if (handler == null) {
      return;
    }

    // Posting runs the work on the handler's thread, the one it was created on.
    handler.post(new Runnable() {

      @Override
      public void run() {
        int status = BarcodeManager.instance.getCompatibilityService().getStatus();
        // Statuses 0 and 2 reschedule renewal; -1 starts a compatibility check that is tracked
        // like any other request; other statuses only refresh the views.
        switch (status) {
          case 0:
          case 2:
            scheduleBarcodeRenewal();
            break;
          case -1:
            barcodeRequest = BarcodeManager.instance.getCompatibilityService().fetchCompatibility(new CompatibilityListener(RPCBarcodeFragment.this));
            requests.add(barcodeRequest);
            break;
        }

        // Update in case the connectivity status changed without
        // any network call being made (e.g. turning off network
        // connection)
        updateViews();
      }
    });
  }
}
