package jp.co.valvilio.slide.feature.appdriver.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback whose only effect is loading the singleton; it always returns Unit.
 */
public final class AppDriverTopBarLambda implements Function0 {
    @Override
    public final Object invoke() {
        // Reading the singleton makes sure its class is initialized.
        ComposableSingletons$AppDriverTopBarKt singleton = ComposableSingletons$AppDriverTopBarKt.INSTANCE;
        return Unit.INSTANCE;
    }
}
