/*
 * Click handler that opens the pay app, or its store page when the app cannot be launched. It asks
 * the package manager for the app's launch intent and turns it into a VIEW intent with a deep-link
 * URI. Otherwise it builds a store details URI with URL-encoded referrer parameters. The chosen
 * intent is started from the application instance rather than an activity.
 */
package jp.co.valvilio.slide.common.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.net.URLEncoder;
import java.util.Calendar;

import jp.co.valvilio.slide.SlideApp;

/**
 * Opens the pay app if it is installed, otherwise its store page.
 */
class PayAppOpenClickListener implements View.OnClickListener {
    public final TooltipManager manager;

    public PayAppOpenClickListener(TooltipManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String packageName = "jp.co.valvilio.pay";
        Intent rpayIntent = SlideApp.instance.getPackageManager()
                .getLaunchIntentForPackage(packageName);

        // Both checks must pass: a launch intent must exist and an activity must resolve for it;
        // otherwise the store page is opened instead.
        if (rpayIntent != null &&
                SlideApp.instance.getPackageManager()
                        .resolveActivity(rpayIntent, 0) != null) {
            rpayIntent.setData(Uri.parse("rakutenpay://?referrerUrl=sps_deeplink"));
            rpayIntent.setAction(Intent.ACTION_VIEW);
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            String rpayDeep = "market://details?id=" + packageName;

            String referrerAppId = "utm_source=_sps";
            String referrerTermLabel = "utm_term=_";
            String referrerTAction = "utm_content=_install";
            String referrerMedium = "utm_medium=_sps";
            String referrerCampaign = "utm_campaign=_sps_promo";

            // Calendar.MONTH is zero-based, so in January the term becomes "utm_term=_0" and in
            // December "utm_term=_11".
            referrerTermLabel += Calendar.getInstance().get(Calendar.MONTH);

            String referrerParams =
                    referrerAppId + "&"
                            + referrerMedium + "&"
                            + referrerTermLabel + "&"
                            + referrerTAction + "&"
                            + referrerCampaign;

            // Encoding turns the inner "&" and "=" into %26 and %3D, so the whole parameter string
            // stays one value of the referrer query parameter.
            referrerParams = URLEncoder.encode(referrerParams);
            rpayDeep += "&referrer=" + referrerParams;

            marketIntent.setData(Uri.parse(rpayDeep));
            marketIntent.putExtra("packageName", packageName);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rpayIntent = marketIntent;
        }
        SlideApp.instance.startActivity(rpayIntent);
    }
}
