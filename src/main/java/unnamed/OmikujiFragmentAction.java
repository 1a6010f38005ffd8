/*
 * Provides the two no-argument actions of the omikuji fragment as Kotlin Function0 values.
 * Selector 0 dismisses the fragment. Any other value records a history-click tracking event and
 * then shows the history fragment as a dialog.
 */
package unnamed;

import jp.co.valvilio.slide.feature.omikuji.OmikujiFragment;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryFragment;
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent;
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking;
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTrackingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OmikujiFragmentAction implements Function0 {
    public final OmikujiFragment fragment;
    public final int selector;

    public OmikujiFragmentAction(OmikujiFragment omikujiFragment, int selector) {
        this.selector = selector;
        this.fragment = omikujiFragment;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        OmikujiFragment omikujiFragment = this.fragment;
        switch (selector) {
            case 0:
                omikujiFragment.dismiss();
                return Unit.INSTANCE;
            default:
                omikujiFragment.getOmikujiTracking().track(OmikujiEvent.HistoryClick, OmikujiTrackingData.DefaultData.INSTANCE);
                // requireActivity throws if the fragment is not attached, so this branch must run
                // while it is attached. The history dialog is added to the activity's fragment
                // manager under the omikuji_history tag.
                new OmikujiHistoryFragment().show(omikujiFragment.requireActivity().getSupportFragmentManager(), "omikuji_history");
                return Unit.INSTANCE;
        }
    }
}
