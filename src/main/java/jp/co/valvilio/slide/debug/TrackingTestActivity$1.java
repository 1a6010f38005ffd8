/*
 * Response listener for the coupon click log. It casts the response to SlideLoggingResult, shows a
 * success toast when the logging status is true and shows a failure toast otherwise.
 */
package jp.co.valvilio.slide.debug;

import android.widget.Toast;

import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.slide.common.async.ResponseListener;

class TrackingTestActivity$1 implements ResponseListener {
  public TrackingTestActivity$1(TrackingTestActivity activity) {
    this.activity = activity;
  }

  public final TrackingTestActivity activity;

  @Override
  public final void onResponse(Object response) {
    if (((SlideLoggingResult) response).getLoggingStatus().isStatus()) {
      Toast.makeText(activity, "Coupons Logging Success", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(activity, "Coupons Logging Failed", Toast.LENGTH_SHORT).show();
    }
  }
}
