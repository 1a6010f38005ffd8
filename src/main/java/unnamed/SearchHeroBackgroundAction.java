/*
 * Zero-argument action with two shapes that share Object fields. Kind 0 updates a Compose
 * MutableState with a background color; kind 1 forwards an InMobi object, a Context and a long to
 * com.inmobi.media.q.a. Each constructor fixes the kind, so the casts in invoke match what was
 * stored.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import jp.co.valvilio.slide.feature.search.presentation.home.SearchBackgroundMode;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeScreenState;
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchHeroBackgroundAction implements Function0 {
    public final int kind;

    public final Object state;
    public final Object target;
    /**
     * Holds a packed color for kind 0 and the caller's long for kind 1.
     */
    public final long colorValue;

    public SearchHeroBackgroundAction(final com.inmobi.media.m9 context, final Context appContext, final long contentId) {
        this.kind = 1;

        this.state = context;
        this.target = appContext;
        this.colorValue = contentId;
    }

    @Override
    public final Object invoke() {
        long colorValue;
        SearchHomeScreenState searchHomeScreenState;
        MutableState mutableState;
        switch (this.kind) {
            case 0:
                searchHomeScreenState = (SearchHomeScreenState) this.state;
                colorValue = this.colorValue;
                mutableState = (MutableState) this.target;
                int i = SearchHomeScreenKt.screenFlags;
                // Only a HeroImage background takes the color; in any other mode the state keeps
                // its current value, and Unit is returned either way.
                if ((searchHomeScreenState.getBackgroundMode() instanceof SearchBackgroundMode.HeroImage)) {
                    // box_impl wraps the raw long in a Color instance so it can be stored in the
                    // MutableState.
                    mutableState.setValue(Color.box_impl(colorValue));
                }
                return Unit.INSTANCE;
            default:
                final Context context = (Context) this.target;
                return com.inmobi.media.q.a((com.inmobi.media.m9) this.state, context, this.colorValue);
        }
    }

    public SearchHeroBackgroundAction(SearchHomeScreenState primary, long color, MutableState capturedState) {
        this.kind = 0;

        this.state = primary;
        this.colorValue = color;
        this.target = capturedState;
    }
}
