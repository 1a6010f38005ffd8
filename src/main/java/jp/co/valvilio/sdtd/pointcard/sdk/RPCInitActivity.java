/*
 * Runs the point-card entry flow before the barcode screen: the user guide unless already shown,
 * then the terms page unless accepted, then a mail-magazine registration when permitted, then a
 * member-points load when the stored rank is 0, and finally the barcode activity. Each step starts
 * the next one from its callback or from onActivityResult, keyed by request codes 1002 (terms),
 * 1003 (barcode) and 1004 (guide). The barcode activity's result becomes this activity's result,
 * and success is reported to RPCManager.clearListener at most once. Requests carry the
 * RPCInitActivity tag so onDestroy can cancel them.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.pointpartner.barcode.BarcodeManager;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;

public class RPCInitActivity extends AppCompatActivity {
  public static final int DEFAULT_RESULT = 0;

  /**
   * Guards clearListener so it is called once, from finish or onDestroy.
   */
  public boolean finishCalled;
  public Request request;
  public boolean success;

  public final void fetchPointsOrContinue() {
    // A stored rank of 0 triggers a points load; any other rank skips it.
    if (RPCPreferenceUtils.getUserRank(this) == 0) {
      loadMemberPoints();
    } else {
      startBarcodeActivity();
    }
  }

  public final void loadMemberPoints() {
    // During a token refresh the load waits on the manager's retry list under the
    // fetchMemberPoints key.
    if (RPCManager.INSTANCE.isRefreshingToken()) {
      RPCManager.INSTANCE.addRetryFunc(this::loadMemberPoints, "fetchMemberPoints");
    } else {
      request = RPCManager.INSTANCE.getPoint(new Response.Listener() {
        public void onResponse(Object result) {
          GetPointResult getPointResult = (GetPointResult) result;

          // A null result still goes on to the barcode screen, just without storing a rank.
          if (getPointResult != null) {
            RPCPreferenceUtils.setUserRank(RPCInitActivity.this, getPointResult.getRank());
          }

          startBarcodeActivity();
        }
      }, new Response.ErrorListener() {
        public void onErrorResponse(VolleyError error) {
          // Only a 401 retries, and only if the activity is not finishing by then; every other
          // error goes on to the barcode screen anyway.
          if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            RPCManager.INSTANCE.addRetryFunc(() -> {
              // An activity closed before the new token comes does not load again.
              if (!isFinishing()) {
                loadMemberPoints();
              }
            }, "fetchMemberPoints");
          } else {
            startBarcodeActivity();
          }
        }
      });
      request.setTag("RPCInitActivity");
      RPCManager.INSTANCE.addRequest(request);
    }
  }

  public final void registerMailMagazine() {
    request = BarcodeManager.instance.requestMailMagazine(
            new Response.Listener<MailMagazineResponse>() {
              @Override
              public void onResponse(MailMagazineResponse response) {
                // The pending flag is cleared only on success; on error it stays set and the flow
                // still goes on.
                RPCPreferenceUtils.setMailMagazineRegistrationPending(
                        RPCInitActivity.this, false);
                fetchPointsOrContinue();
              }
            }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                fetchPointsOrContinue();
              }
            });
    request.setTag("RPCInitActivity");
    RPCManager.INSTANCE.addRequest(request);
  }

  public final void showTermsOrProceed() {
    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), 0);
    boolean isNewToPointCard = sharedPreferences.getBoolean(
            RPCPreferenceUtils.getHashedUsername(this) + ".rpc.terms_conditions", false);

    // The per-user terms flag defaults to false, so with no stored value the terms page opens,
    // with a different page when staging, and its result arrives as request code 1002.
    if (!isNewToPointCard) {
      Intent intent = new Intent(this, WebViewActivity.class);
      String url;
      if (RPCManager.INSTANCE.isStaging()) {
        url = "https://pointcard.example/sp/css/script/campaign/data/RPPSDK/rpoint2.html";
      } else {
        url = "https://pointcard.example/sp/inc/app_sdk/tnc2/";
      }

      intent.setData(Uri.parse(url));
      intent.putExtra("rpcsdk.intent.extra.HANDLE_LINKS_EXTERNALLY", true);
      startActivityForResult(intent, 1002);
    } else if (RPCPreferenceUtils.hasRegisterPermission(this)) {
      registerMailMagazine();
    } else {
      fetchPointsOrContinue();
    }
  }

  public final void startBarcodeActivity() {
    startActivityForResult(new Intent(this, RPCBarcodeActivity.class), 1003);
  }

  @Override
  public final void finish() {
    // finish may run more than once; the guard keeps clearListener to a single call.
    if (!finishCalled) {
      RPCManager.INSTANCE.clearListener(success);
      finishCalled = true;
    }
    super.finish();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1003:// Code for barcode activity
        setResult(resultCode);

        // success is true only for RESULT_OK from the barcode activity, and it is the value
        // clearListener reports.
        success = resultCode == RESULT_OK;
        finish();
        break;
      case 1004: // Code for user guide
        if (resultCode == RESULT_OK) {
          showTermsOrProceed();
        } else {
          finish();
        }
        break;
      case 1002: // Code for terms and conditions
        if (resultCode == RESULT_OK) {
          if (RPCPreferenceUtils.hasRegisterPermission(this)) {
            registerMailMagazine();
          } else {
            fetchPointsOrContinue();
          }
        } else {
          finish();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpcsdk_activity_init);

    // Runs only on first creation; a recreated activity waits for results instead of restarting
    // the flow.
    if (savedInstanceState == null) {
      SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), 0);
      String preferenceName = RPCPreferenceUtils.getHashedUsername(this) + ".rpc.user_guide_shown";
      // The guide flag defaults to false, so a user with no stored value sees the guide first.
      boolean showUserGuide = !sharedPreferences.getBoolean(preferenceName, false);
      if (showUserGuide) {
        startActivityForResult(new Intent(this, UserGuideActivity.class), 1004);
      } else {
        showTermsOrProceed();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // Cancels any points or mail-magazine request still running, so its callbacks do not start
    // activities after destroy.
    RPCManager.INSTANCE.cancelRequests("RPCInitActivity");
    // Reports here if the activity is finishing and clearListener has not yet run.
    if (isFinishing() && !finishCalled) {
      RPCManager.INSTANCE.clearListener(success);
      finishCalled = true;
    }
  }
}
