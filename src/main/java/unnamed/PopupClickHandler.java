/*
 * Routes dialog button clicks to one of six handlers chosen by the case number, passing along the
 * stored target and extra objects, the dialog and the pressed button. The types of target and
 * extra differ per case and are cast only when a click arrives. A mismatch therefore throws
 * ClassCastException at click time, not at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper;
import jp.co.valvilio.slide.service.tracking.AdTrackingService;
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel;
import jp.co.valvilio.slide.webview.view.WebViewActivity3;

import kotlin.jvm.functions.Function0;

public final class PopupClickHandler implements DialogInterface.OnClickListener {
    public final int caseId;
    /**
     * Its type depends on caseId, just as the type of target does.
     */
    public final Object extra;
    public final Object target;

    public PopupClickHandler(int caseId, Object target, Object extra) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.caseId) {
            case 0:
                // The GEO constant is read but not used; the geo handler gets the dialog but not
                // the button index.
                HomePopUpsHelper.PopUp popUp = HomePopUpsHelper.PopUp.GEO;
                HomePopUpsHelper.onGeoPopUpClick((HomePopUpsHelper) this.target, (Activity) this.extra, dialogInterface);
                return;
            case 1:
                HomePopUpsHelper.Companion.onAdTrackingDialogClick((Context) this.target, (AdTrackingService) this.extra, dialogInterface, which);
                return;
            case 2:
                HomePopUpsHelper.Companion.onActivityDialogClick((FragmentActivity) this.target, (Function0) this.extra, dialogInterface, which);
                return;
            case 3:
                TrackSelectionDialogBuilder.b((TrackSelectionDialogBuilder) this.target, (TrackSelectionView) this.extra, dialogInterface, which);
                return;
            case 4:
                WebViewActivity3.onPopupDialogClick((SlideWebViewModel.PopupData) this.target, (WebViewActivity3) this.extra, dialogInterface, which);
                return;
            default:
                // Any case number from 5 upward, or below 0, casts target to the u0 class and
                // extra to a Uri.
                com.applovin.impl.u0.d((com.applovin.impl.u0) this.target, (Uri) this.extra, dialogInterface, which);
                return;
        }
    }

    /**
     * A shortcut for case 0 that stores the helper as target and the activity as extra, matching
     * the casts in the geo branch.
     */
    public PopupClickHandler(HomePopUpsHelper helper, Activity activity) {
        this.caseId = 0;
        HomePopUpsHelper.PopUp popUp = HomePopUpsHelper.PopUp.GEO;
        this.target = helper;
        this.extra = activity;
    }
}
