/*
 * Click listener for the lucky coin video guidance screen. The type fixed at construction decides
 * whether a click closes the activity, starts the video or opens the campaign link.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.domain.SlideFunctionsKt;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity;

public final class LuckyCoinVideoClickListener implements View.OnClickListener {
    // Selects which action onClick performs
    public final int type;
    public final LuckyCoinVideoGuidanceActivity activity;

    public LuckyCoinVideoClickListener(LuckyCoinVideoGuidanceActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Type 0 closes the screen by finishing the activity.
                activity.finish();
                return;
            case 1:
                activity.playVideo();
                return;
            case 2:
                activity.playVideo();
                return;
            default:
                // Any type above 2 opens the fixed campaign link through the shared openUrl
                // helper, with the activity as context.
                SlideFunctionsKt.openUrl(activity, "https://screen.example/campaign/luckycoin/#video ");
                return;
        }
    }
}
