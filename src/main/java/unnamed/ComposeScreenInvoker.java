/*
 * Function2 that renders one of three string-taking composables with the stored text and a
 * Composer argument: AdjustDebugScreen for kind 0, announcementItem for kind 1 and
 * OnboardingWebviewContent for any other kind. Each branch returns Unit.INSTANCE, as a Kotlin
 * Function2 returning Unit must.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.debug.debugapp.adjust.AdjustDebugActivityKt;
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiUiComponentsKt;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingWebviewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenInvoker implements Function2 {
    public final String text;
    public final int flags;
    public final int kind;

    public ComposeScreenInvoker(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The first argument must be a Composer or this cast throws ClassCastException, and the
        // second argument is never read.
        Composer composer = (Composer) composerArg;
        switch(this.kind) {
            case 0:
                // The stored flags get bit value 1 set before updateChangedFlags, so 0 becomes 1
                // and 4 becomes 5; each branch repeats this step.
                int changedFlags = this.flags | 1;
                AdjustDebugActivityKt.AdjustDebugScreen(
                        this.text,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 1:
                changedFlags = this.flags | 1;
                OmikujiUiComponentsKt.announcementItem(
                        this.text,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            default:
                changedFlags = this.flags | 1;
                OnboardingWebviewScreenKt.OnboardingWebviewContent(
                        this.text,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
        }
    }
}
