/*
 * Handles a dialog button. For most kinds it closes the dialog and its activity; for kind 2 it
 * opens a store URL and closes only the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.co.valvilio.slide.domain.SlideFunctionsKt;
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
	public final Activity activity;

	public final int kind;

	public DismissAndFinishListener(Activity activity, int kind) {this.kind = kind;this.activity = activity;}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The default and kinds 0, 1 and 3 behave the same way: they dismiss the dialog first,
		// then finish the activity.
		switch (this.kind) {
		default:
			dialog.dismiss();
			this.activity.finish();
			break;
		case 0:
			dialog.dismiss();
			this.activity.finish();
			break;
		case 1:
			dialog.dismiss();
			this.activity.finish();
			break;
		case 2:
			HomePopUpsHelper.Companion companion = HomePopUpsHelper.Companion;
			// The activity is not finished in this branch. Only the dialog is dismissed, after the
			// URL has been opened.
			SlideFunctionsKt.openUrl(this.activity, "market://details?id=com.example.app");
			dialog.dismiss();
			break;
		case 3:
			dialog.dismiss();
			this.activity.finish();
			break;
		}
	}
}
