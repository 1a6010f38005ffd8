package jp.co.valvilio.slide.feature.announcements.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback whose only effect is loading the singleton; it always returns Unit.
 */
public final class AnnouncementTopBarLambda implements Function0 {
    @Override
    public final Object invoke() {
        // Reading the singleton makes sure its class is initialized.
        ComposableSingletons$AnnouncementTopBarKt singleton = ComposableSingletons$AnnouncementTopBarKt.INSTANCE;
        return Unit.INSTANCE;
    }
}
