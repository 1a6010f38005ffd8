/*
 * Function0 callback bound to the omikuji history dialog fragment. Types 0 and 1 dismiss the
 * fragment, and any other type reports a server error for this screen through the fragment's error
 * handler.
 */
package unnamed;

import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OmikujiHistoryCallback implements Function0 {
    // Selects which action invoke performs
    public final int type;
    public final OmikujiHistoryFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
                fragment.dismiss();
                return Unit.INSTANCE;
            case 1:
                fragment.dismiss();
                return Unit.INSTANCE;
            default:
                // The "OmikujiHistory" tag travels with the error to the handler.
                fragment.getOmikujiErrorHandler().handleError(new OmikujiError.ServerError("OmikujiHistory"));
                return Unit.INSTANCE;
        }
    }

    public OmikujiHistoryCallback(OmikujiHistoryFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
